// Stand-in for the game's HTTP API server: the endpoints, over accounts, clubs, tables, hands and goods kept in memory.
package stubs.http;

import static stubs.http.Json.o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.im.ImServer;
import torlatro.im.protobuf.PokerMsg;

/**
 * Answers each API path from in-memory maps of users, clubs, tables, hands, saved hands and
 * requests. The synchronized call method checks the client version, dispatches the path in route,
 * then pushes club and table membership to ImServer and wraps the result as {code,msg,result}. A
 * Fail thrown by a check becomes that envelope's code and message, and an unknown path gives null.
 * All ids come from the one counter seq. Hands are added only through addHand, and the statistics
 * endpoints derive their figures from those hands' seats.
 */
final class Api {

    static final String IMG_HOST = "http://" + ApiServer.HOST + "/upload/";
    static final int START_CHIPS = 20000, SEATS = 9;
    /** Chip goods: id, chips, price in diamonds. */
    static final int[][] CHIP_GOODS = {{1, 10000, 10}, {2, 60000, 50}, {3, 130000, 100}};
    /** VIP cards: id, vip level, days, price in diamonds, table_max_limit, club_user_max_limit, new_club_max. */
    static final int[][] CARD_GOODS = {{11, 1, 30, 100, 5, 100, 3}, {12, 2, 30, 300, 10, 200, 5}};
    /** Google Play SKUs and the diamonds each one buys. */
    static final Object[][] SKUS = {{"diamonds_100", 100}, {"diamonds_550", 550}, {"diamonds_1200", 1200}};
    static final String[] REGIONS = {"TH:Thailand:1", "US:United States:1", "GB:United Kingdom:0", "DE:Germany:0", "JP:Japan:0"};

    static final class Req {
        String path, user, version, fileName;
        final Map<String, String> p = new HashMap<>();
        byte[] file;
    }

    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int code;
        Object result;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class User {
        int id, sex = 1, diamonds, chips = START_CHIPS, vipLevel, friendSetting, newClubMax = 1, clubUserMax = 40;
        String account = "", password = "", nick = "", sign = "", avatar = "", token = "", openId = "";
        long vipExpire;
        boolean online;
        final Set<Integer> friends = new LinkedHashSet<>();
    }

    static final class Apply {
        int id, from, to, status, club;
        String remark;
        long ts;
    }

    static final class Club {
        int id, owner, userMax;
        String code, name, avatar, remark, region;
        long created;
        final Map<Integer, Long> members = new LinkedHashMap<>();
        final Map<Integer, String> pictures = new LinkedHashMap<>();
    }

    static final class Table {
        int id, source, club, owner, sb, bb, allow, min, max, chipsFee, diamondFee;
        String name, code, hours;
        long created, started;
        boolean deleted;
        final Set<Integer> members = new LinkedHashSet<>(), seated = new LinkedHashSet<>();
        final Map<Integer, Integer> buyIns = new LinkedHashMap<>();
    }

    static final class Hand {
        int id, table;
        long ts;
        int[] board;
        List<ApiServer.Seat> seats;
    }

    static final class Fav {
        int id, user, hand;
        String name;
        long ts;
    }

    record Play(Hand h, ApiServer.Seat s, Table t) {
    }

    final long boot = now();
    final Random rnd = new Random();
    int seq = 10000;
    String lastCode;
    final Map<String, String> codes = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Apply> friendApplies = new LinkedHashMap<>(), clubApplies = new LinkedHashMap<>();
    final Map<Integer, Club> clubs = new LinkedHashMap<>();
    final Map<Integer, Table> tables = new LinkedHashMap<>();
    final Map<Integer, Hand> hands = new LinkedHashMap<>();
    final Map<Integer, Fav> favs = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> paidTokens = new HashSet<>();
    final List<String> invitations = new ArrayList<>();
    final Map<String, String> charges = new LinkedHashMap<>();

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** The envelope {code,msg,result} for a POST, or null for an unknown path. */
    synchronized String call(Req r) {
        try {
            update(r.version);
            Object result = route(r);
            groups();
            return result == NONE ? null : Json.write(o("code", 0, "msg", "ok", "result", result));
        } catch (Fail f) {
            return Json.write(o("code", f.code, "msg", f.getMessage(), "result", f.result));
        }
    }

    private static final Object NONE = new Object();

    /** The app version a client needs, from system property standin.requiredAppVersion; unset, any will do. */
    static final String REQUIRED_VERSION = "standin.requiredAppVersion";

    /** Code 5 with the update's url and message to a client whose App-Version is below the required one. */
    static void update(String version) {
        String required = System.getProperty(REQUIRED_VERSION);
        if (required == null || version == null) return;
        String[] have = version.split("\\."), need = required.split("\\.");
        for (int n = 0; n < need.length; n++) {
            int h = n < have.length && have[n].matches("\\d+") ? Integer.parseInt(have[n]) : 0, w = Integer.parseInt(need[n]);
            if (h != w) {
                if (h > w) return;
                Fail f = new Fail(5, "Version " + required + " is out. Please update to go on playing.");
                f.result = o("url", "http://" + ApiServer.HOST + "/download/poker-" + required + ".apk");
                throw f;
            }
        }
    }

    // ---- params ----

    static String s(Req r, String k) {
        String v = r.p.get(k);
        return v == null ? "" : v.trim();
    }

    static String need(Req r, String k) {
        String v = s(r, k);
        if (v.isEmpty()) throw fail(k + " is required");
        return v;
    }

    static int i(Req r, String k) {
        String v = s(r, k);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw fail(k + " must be a number");
        }
    }

    static <T> List<T> page(List<T> all, Req r) {
        int n = i(r, "p_num") > 0 ? i(r, "p_num") : 10, from = (Math.max(1, i(r, "p")) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** The signed-in user named by the User-Id header; code 4 (session invalid) otherwise. */
    User me(Req r) {
        User u = null;
        try {
            u = users.get(Integer.parseInt(String.valueOf(r.user).trim()));
        } catch (NumberFormatException ignored) {
        }
        if (u == null || !u.online) throw new Fail(4, "Please log in again");
        return u;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw fail("No such user");
        return u;
    }

    User byAccount(String account) {
        return users.values().stream().filter(u -> !account.isEmpty() && account.equalsIgnoreCase(u.account)).findFirst().orElse(null);
    }

    String code() {
        Set<String> used = new HashSet<>();
        clubs.values().forEach(x -> used.add(x.code));
        tables.values().forEach(x -> used.add(x.code));
        String c;
        do c = String.format("%06d", rnd.nextInt(1000000));
        while (used.contains(c));
        return c;
    }

    static String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : IMG_HOST + path;
    }

    void checkCode(String account, String code) {
        if (code.isEmpty() || !code.equals(codes.get(account))) throw fail("Wrong verify code");
    }

    Object login(User u) {
        u.token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        u.online = true;
        Map<String, Object> m = user(u, u);
        m.put("user_token", u.token);
        return m;
    }

    // ---- JSON shapes ----

    Map<String, Object> user(User u, User me) {
        boolean vip = u.vipExpire > now();
        String first = u.nick.isEmpty() || !Character.isLetter(u.nick.charAt(0)) ? "#" : u.nick.substring(0, 1).toUpperCase();
        return o("user_id", u.id, "user_nick", u.nick, "user_account", u.account, "user_sex", u.sex, "user_sign", u.sign,
                "user_avatar", url(u.avatar), "user_diamond_num", u.diamonds, "user_chips_num", u.chips,
                "vip_level", vip ? u.vipLevel : 0, "user_friend_setting", u.friendSetting, "vip_expire_timestamp", u.vipExpire,
                "is_friend", me.friends.contains(u.id) ? 1 : 0, "collection_num", favs.values().stream().filter(f -> f.user == u.id).count(),
                "new_club_max", u.newClubMax, "club_user_max_limit", u.clubUserMax, "user_nick_first", first);
    }

    Map<String, Object> tuser(User u) {
        return o("user_id", u.id, "user_nick", u.nick, "user_avatar", url(u.avatar));
    }

    Map<String, Object> club(Club c, User me) {
        return o("club_id", c.id, "club_name", c.name, "club_avatar", url(c.avatar), "club_avatar_file_path", c.avatar,
                "club_region", c.region, "club_user_max", c.userMax, "club_user_count", c.members.size(), "club_remark", c.remark,
                "newer_user_id", c.owner, "is_joined", c.members.containsKey(me.id) ? 1 : 0);
    }

    long expire(Table t) {
        return t.started == 0 ? 0 : t.started + (long) (Float.parseFloat(t.hours) * 3600);
    }

    boolean live(Table t) {
        return !t.deleted && (expire(t) == 0 || expire(t) > now());
    }

    Map<String, Object> table(Table t) {
        User owner = users.get(t.owner);
        Club c = clubs.get(t.club);
        return o("table_id", t.id, "table_name", t.name, "table_source", t.source, "source_desc", c == null ? owner.nick : c.name,
                "table_verify_code", t.code, "table_sb", t.sb, "table_bb", t.bb, "table_allow_chips", t.allow,
                "table_allow_chips_min", t.min, "table_allow_chips_max", t.max, "table_chips_fee", t.chipsFee,
                "table_diamond_fee", t.diamondFee, "fk_club_id", t.club, "club_name", c == null ? "" : c.name,
                "club_avatar", c == null ? "" : url(c.avatar), "fk_user_id", t.owner, "fk_vourcher_id", 0,
                "table_create_timestamp", t.created, "table_start_timestamp", t.started, "table_expire_timestamp", expire(t),
                "table_start", t.started > 0 ? 1 : 0, "table_delete", t.deleted ? 1 : 0, "table_continue_hour", t.hours,
                "table_max_seats", SEATS, "cur_num", t.seated.size(), "user_id", owner.id, "user_nick", owner.nick,
                "user_avatar", url(owner.avatar), "game_server_host", ApiServer.GAME_HOST, "game_server_port", ApiServer.GAME_PORT);
    }

    boolean sees(Table t, User me) {
        Club c = clubs.get(t.club);
        return t.owner == me.id || t.members.contains(me.id) || c != null && c.members.containsKey(me.id);
    }

    Club club(Req r) {
        Club c = clubs.get(i(r, "club_id"));
        if (c == null) throw fail("No such club");
        return c;
    }

    Club ownClub(Club c, User me) {
        if (c.owner != me.id) throw fail("Only the club owner may do this");
        return c;
    }

    Table table(Req r, User me) {
        Table t = tables.get(i(r, "table_id"));
        if (t == null || !sees(t, me)) throw fail("No such table");
        return t;
    }

    String upload(Req r) {
        if (r.file == null || r.file.length == 0) throw fail("file is required");
        String ext = r.fileName == null || r.fileName.lastIndexOf('.') < 0 ? ".bin" : r.fileName.substring(r.fileName.lastIndexOf('.'));
        String name = (++seq) + ext.toLowerCase();
        files.put(name, r.file);
        return name;
    }

    // ---- hands and statistics ----

    synchronized int addHand(int tableId, int[] board, ApiServer.Seat... seats) {
        Table t = tables.get(tableId);
        if (t == null) throw new IllegalArgumentException("no table " + tableId);
        Hand h = new Hand();
        h.id = ++seq;
        h.table = tableId;
        h.ts = now();
        h.board = board.clone();
        h.seats = List.of(seats);
        for (ApiServer.Seat s : seats) {
            user(s.userId);
            t.members.add(s.userId);
            t.buyIns.putIfAbsent(s.userId, t.allow);
        }
        hands.put(h.id, h);
        groups();
        return h.id;
    }

    List<Play> plays(int userId, Predicate<Table> which) {
        List<Play> out = new ArrayList<>();
        for (Hand h : hands.values()) {
            Table t = tables.get(h.table);
            if (which.test(t)) for (ApiServer.Seat s : h.seats) if (s.userId == userId) out.add(new Play(h, s, t));
        }
        return out;
    }

    /** Tables the user bought in at or played a hand at, newest first. */
    List<Table> played(int userId, Predicate<Table> which) {
        Set<Table> ts = new LinkedHashSet<>();
        tables.values().stream().filter(t -> which.test(t) && t.buyIns.containsKey(userId)).forEach(ts::add);
        plays(userId, which).forEach(p -> ts.add(p.t()));
        return ts.stream().sorted(Comparator.comparingLong((Table t) -> t.created).thenComparingInt(t -> t.id).reversed()).collect(Collectors.toList());
    }

    static double ratio(List<Play> ps, Predicate<Play> q) {
        return ps.isEmpty() ? 0 : Math.round(100.0 * ps.stream().filter(q).count() / ps.size()) / 100.0;
    }

    static int[] cards(Hand h, ApiServer.Seat s) {
        List<Integer> c = new ArrayList<>(List.of(s.poker1, s.poker2));
        for (int b : h.board) if (b > 0) c.add(b);
        return c.stream().mapToInt(Integer::intValue).toArray();
    }

    static String blinds(Table t) {
        return t.sb + "," + t.bb;
    }

    int change(int userId, Table t) {
        return plays(userId, x -> x == t).stream().mapToInt(p -> p.s().change).sum();
    }

    Map<String, Object> stat(int userId, Predicate<Table> which) {
        List<Play> ps = plays(userId, which);
        List<Table> ts = played(userId, which);
        Map<String, Object> basic = o("total_table", ts.size(), "play_frequency", ratio(ps, p -> p.s().round > 0),
                "total_hand", ps.size(), "freq_win", ratio(ps, p -> p.s().change > 0));
        if (ps.isEmpty()) return o("basic_stat_info", basic);
        Play best = ps.stream().max(Comparator.comparingInt(p -> p.s().change)).get();
        Table high = ts.stream().max(Comparator.comparingInt(t -> t.bb)).get();
        String common = ps.stream().collect(Collectors.groupingBy(p -> blinds(p.t()), LinkedHashMap::new, Collectors.counting()))
                .entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        // A best hand is five cards; knowing no card ranks, the stand-in names the first five the player held.
        String bestHand = java.util.Arrays.stream(cards(best.h(), best.s())).limit(5).mapToObj(String::valueOf).collect(Collectors.joining(","));
        return o("basic_stat_info", basic, "detail_stat_info", o("best_hand", bestHand, "best_hand_type", best.s().bestType,
                "freq_fold_pre_flop", ratio(ps, p -> p.s().folded && p.s().round == 0),
                "freq_fold_flop", ratio(ps, p -> p.s().folded && p.s().round == 1),
                "freq_fold_turn", ratio(ps, p -> p.s().folded && p.s().round == 2),
                "freq_fold_river", ratio(ps, p -> p.s().folded && p.s().round == 3),
                "raise_frequency", ratio(ps, p -> p.s().raised), "gain_most", best.s().change,
                "highest_stake", blinds(high), "common_blind", common));
    }

    Map<String, Object> career(User me, Req r, Predicate<Table> which, List<Table> ts) {
        List<Object> rows = new ArrayList<>();
        for (Table t : page(ts, r)) {
            User owner = users.get(t.owner);
            rows.add(o("table_id", t.id, "table_create_timestamp", t.created, "table_source", t.source, "user_avatar", url(owner.avatar),
                    "table_sb", t.sb, "table_bb", t.bb, "table_personal_change_chips", change(me.id, t),
                    "table_continue_hour", (int) Float.parseFloat(t.hours), "table_name", t.name, "user_nick", owner.nick, "user_id", owner.id));
        }
        int total = plays(me.id, which).stream().mapToInt(p -> p.s().change).sum();
        return o("total", String.valueOf(total), "table_list", rows);
    }

    Object tableDetail(Table t, User me) {
        Set<Integer> ids = new LinkedHashSet<>(t.buyIns.keySet());
        List<Hand> hs = hands.values().stream().filter(h -> h.table == t.id).collect(Collectors.toList());
        hs.forEach(h -> h.seats.forEach(s -> ids.add(s.userId)));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<Integer, int[]> fig = new LinkedHashMap<>(); // bring, change, hands, max pot
        for (int id : ids) {
            int[] f = {t.buyIns.getOrDefault(id, 0), 0, 0, 0};
            for (Hand h : hs) {
                int pot = h.seats.stream().mapToInt(s -> Math.max(0, s.change)).sum();
                for (ApiServer.Seat s : h.seats) if (s.userId == id) { f[1] += s.change; f[2]++; f[3] = Math.max(f[3], pot); }
            }
            fig.put(id, f);
            list.add(o("user_info", tuser(users.get(id)), "table_personal_total_chips", f[0], "table_personal_change_chips", f[1]));
        }
        Comparator<Integer> byChange = Comparator.comparingInt(id -> fig.get(id)[1]);
        int mvp = ids.stream().max(byChange).orElse(t.owner), fish = ids.stream().min(byChange).orElse(t.owner),
                rich = ids.stream().max(Comparator.comparingInt(id -> fig.get(id)[0])).orElse(t.owner);
        int[] mine = fig.getOrDefault(me.id, new int[4]);
        Map<String, Object> person = tuser(me);
        person.putAll(o("table_personal_total_chips", mine[0], "table_personal_change_chips", mine[1], "total_hand", mine[2], "max_pot", mine[3]));
        return o("table_basic_info", o("table_source", t.source, "table_name", t.name, "table_sb", t.sb, "table_bb", t.bb,
                "table_create_timestamp", t.created, "table_continue_hour", (int) (Float.parseFloat(t.hours) * 3600), // seconds
                "table_total_bring", fig.values().stream().mapToInt(f -> f[0]).sum(), "table_total_hand", hs.size(),
                "build_user_info", tuser(users.get(t.owner)), "mvp_user_info", tuser(users.get(mvp)),
                "bigfish_user_info", tuser(users.get(fish)), "richman_user_info", tuser(users.get(rich)), "person_user_info", person),
                "table_user_list", list);
    }

    // ---- system messages to the IM stand-in ----

    /** Tells each user of `to` (but `from`) a system message of the given type. */
    void tell(Collection<Integer> to, int type, User from, String content, Club club, Table table) {
        long gid = club != null ? club.id : table != null ? table.id : 0;
        String gname = club != null ? club.name : table != null ? table.name : "";
        String gavatar = club != null ? url(club.avatar) : "";
        for (int id : new ArrayList<>(to)) {
            if (from != null && id == from.id) continue;
            im(id, type, from == null ? 0 : from.id, from == null ? "" : from.nick, from == null ? "" : url(from.avatar),
                    content, gid, gname, gavatar, club == null && table != null, table);
        }
    }

    /** The one call into the IM stand-in. */
    void im(int to, int type, long from, String fromNick, String fromAvatar, String content, long groupId, String groupName,
            String groupAvatar, boolean fromTable, Table t) {
        PokerMsg.SystemMsg.Builder m = PokerMsg.SystemMsg.newBuilder().setType(type).setContent(content)
                .setFromNick(fromNick).setFromAvatar(fromAvatar);
        if (t != null) m.setTableInfo(PokerMsg.TableInfo.newBuilder().setTableId(t.id).setTableName(t.name)
                .setLastingTime((int) (Float.parseFloat(t.hours) * 60)).setSbChips(t.sb).setBbChips(t.bb));
        PokerMsg.GroupChatInfo g = groupId == 0 ? null : PokerMsg.GroupChatInfo.newBuilder().setGroupChatId(groupId)
                .setName(groupName).setAvatar(groupAvatar).setIsFromTable(fromTable).build();
        ImServer.pushSystemMsg(to, from, m.build(), g);
    }

    /** Keeps the IM stand-in's club and table chat members in step with these. */
    void groups() {
        clubs.values().forEach(c -> ImServer.setGroupMembers(c.id, c.members.keySet()));
        tables.values().forEach(t -> ImServer.setTableMembers(t.id, t.members));
    }

    // ---- endpoints ----

    Object route(Req r) {
        switch (r.path) {
            case "Sys/config":
                return o("timestamp", String.valueOf(boot), "img_host", IMG_HOST);
            case "Public/get_verify_code": {
                String a = need(r, "user_account");
                if (i(r, "type") == 1 && byAccount(a) == null) throw fail("No account " + a);
                codes.put(a, lastCode = String.format("%06d", rnd.nextInt(1000000)));
                return null;
            }
            case "Public/check_verify_code":
                checkCode(need(r, "user_account"), s(r, "verify_code"));
                return null;
            case "Public/third_login": {
                String openId = s(r, "open_type") + ":" + need(r, "open_id");
                need(r, "token");
                User u = users.values().stream().filter(x -> x.openId.equals(openId)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser(s(r, "open_name"));
                    u.openId = openId;
                    u.avatar = s(r, "open_avatar");
                }
                return login(u);
            }
            case "Public/upload_img": {
                String path = upload(r);
                return o("upload_file", url(path), "file_path", path);
            }
            case "Public/upload_club_background": {
                Club c = ownClub(club(r), me(r));
                String path = upload(r);
                int id = ++seq;
                c.pictures.put(id, path);
                return o("upload_file", url(path), "picture_id", id);
            }
            case "Public/delete_club_background": {
                User me = me(r);
                int id = i(r, "picture_id");
                Club c = clubs.values().stream().filter(x -> x.pictures.containsKey(id)).findFirst().orElseThrow(() -> fail("No such picture"));
                ownClub(c, me).pictures.remove(id);
                return null;
            }
            case "User/check_reg_account":
                if (byAccount(need(r, "user_account")) != null) throw fail("This account is already registered");
                return null;
            case "User/login": {
                User u = byAccount(need(r, "user_account"));
                if (u == null || !u.password.equals(s(r, "user_password"))) throw fail("Wrong account or password");
                return login(u);
            }
            case "User/get_password": {
                String a = need(r, "user_account");
                User u = byAccount(a);
                if (u == null) throw fail("No account " + a);
                checkCode(a, s(r, "verify_code"));
                u.password = need(r, "user_password");
                codes.remove(a);
                return null;
            }
            case "User/save_reg_info": {
                String a = need(r, "user_account");
                if (byAccount(a) != null) throw fail("This account is already registered");
                if (!s(r, "verify_code").isEmpty()) checkCode(a, s(r, "verify_code"));
                codes.remove(a);
                User u = newUser(need(r, "user_nick"));
                u.account = a;
                u.password = need(r, "user_password");
                u.sex = r.p.containsKey("user_sex") ? i(r, "user_sex") : 1;
                u.sign = s(r, "user_sign");
                u.avatar = s(r, "user_avatar");
                return login(u);
            }
            case "User/save_user_info": {
                User me = me(r);
                me.nick = need(r, "user_nick");
                if (r.p.containsKey("user_sex")) me.sex = i(r, "user_sex");
                me.sign = s(r, "user_sign");
                if (!s(r, "user_avatar").isEmpty()) me.avatar = s(r, "user_avatar");
                return null;
            }
            case "User/save_setting":
                me(r).friendSetting = i(r, "friend_setting") == 1 ? 1 : 0;
                return null;
            case "User/get_my_info": {
                User me = me(r);
                return user(me, me);
            }
            case "User/logout":
                me(r).online = false;
                return null;
            case "User/get_other_info": {
                User me = me(r), u = user(i(r, "user_id"));
                Map<String, Object> m = user(u, me);
                m.put("club_list", clubs.values().stream().filter(c -> c.members.containsKey(u.id)).map(c -> club(c, me)).collect(Collectors.toList()));
                return m;
            }
            case "Friend/record_invitation":
                me(r);
                invitations.add(need(r, "open_type") + ":" + s(r, "open_ids"));
                return null;
            case "Friend/invite_friend": {
                me(r);
                String mail = need(r, "friend_email");
                if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("Invalid email address");
                invitations.add("email:" + mail);
                return null;
            }
            case "Friend/apply_list": {
                User me = me(r);
                List<Apply> as = friendApplies.values().stream().filter(a -> a.to == me.id).sorted(Comparator.comparingInt((Apply a) -> a.id).reversed()).collect(Collectors.toList());
                List<Object> list = new ArrayList<>();
                for (Apply a : page(as, r)) {
                    User u = users.get(a.from);
                    list.add(o("user_id", u.id, "user_nick", u.nick, "user_avatar", url(u.avatar), "apply_id", a.id,
                            "apply_status", a.status, "apply_remark", a.remark));
                }
                return o("list", list);
            }
            case "Friend/my_friends": {
                User me = me(r);
                return o("list", page(new ArrayList<>(me.friends), r).stream().map(id -> user(users.get(id), me)).collect(Collectors.toList()));
            }
            case "Friend/search_user": {
                User me = me(r);
                String k = need(r, "keywords").toLowerCase();
                return o("list", users.values().stream().filter(u -> u != me && (String.valueOf(u.id).equals(k)
                        || u.account.equalsIgnoreCase(k) || u.nick.toLowerCase().contains(k))).map(u -> user(u, me)).collect(Collectors.toList()));
            }
            case "Friend/add_friend": {
                User me = me(r), u = friend(r, me);
                if (u.friendSetting == 0) throw fail(u.nick + " needs to verify friend requests");
                link(me, u);
                return null;
            }
            case "Friend/add_friend_apply": {
                User me = me(r), u = friend(r, me);
                Apply a = friendApplies.values().stream().filter(x -> x.from == me.id && x.to == u.id && x.status == 0).findFirst().orElseGet(Apply::new);
                if (a.id == 0) friendApplies.put(a.id = ++seq, a);
                a.from = me.id;
                a.to = u.id;
                a.remark = s(r, "remark");
                a.ts = now();
                tell(List.of(u.id), 2, me, a.remark.isEmpty() ? me.nick + " wants to add you as a friend" : a.remark, null, null);
                return null;
            }
            case "Friend/handle_apply": {
                User me = me(r);
                Apply a = friendApplies.get(i(r, "apply_id"));
                if (a == null || a.to != me.id) throw fail("No such request");
                if (a.status != 0) throw fail("This request was already handled");
                a.status = i(r, "status") == 1 ? 1 : 2;
                if (a.status == 1) link(me, users.get(a.from));
                return null;
            }
            case "Friend/remove_friend": {
                User me = me(r), u = user(i(r, "friend_user_id"));
                if (!me.friends.remove(u.id)) throw fail(u.nick + " is not your friend");
                u.friends.remove(me.id);
                return null;
            }
            case "Club/my_club": {
                User me = me(r);
                return clubs.values().stream().filter(c -> c.members.containsKey(me.id)).map(c -> club(c, me)).collect(Collectors.toList());
            }
            case "Club/search_club": {
                User me = me(r);
                String k = s(r, "key").toLowerCase();
                int rid = i(r, "region_id");
                String region = rid > 0 && rid <= REGIONS.length ? REGIONS[rid - 1].split(":")[1] : null;
                List<Club> found = clubs.values().stream().filter(c -> (k.isEmpty() || c.name.toLowerCase().contains(k) || c.code.equals(k)
                        || String.valueOf(c.id).equals(k)) && (rid <= 0 || c.region.equals(region))).collect(Collectors.toList());
                return page(found, r).stream().map(c -> club(c, me)).collect(Collectors.toList());
            }
            case "Club/club_detail": {
                User me = me(r);
                Club c = club(r);
                Map<String, Object> info = club(c, me);
                info.put("club_code", c.code);
                info.put("club_create_timestamp", c.created);
                List<Object> members = new ArrayList<>(), pics = new ArrayList<>();
                c.members.forEach((id, ts) -> members.add(o("fk_user_id", id, "user_nick", users.get(id).nick,
                        "user_avatar", url(users.get(id).avatar), "club_user_create_timestamp", ts)));
                c.pictures.forEach((id, path) -> pics.add(o("picture_id", id, "picture_url", url(path))));
                return o("club_info", info, "club_user_info", members, "background_info", pics);
            }
            case "Club/pre_new_club": {
                User me = me(r);
                return o("new_club_limit", me.newClubMax, "newed_club", clubs.values().stream().filter(c -> c.owner == me.id).count());
            }
            case "Club/new_club": {
                User me = me(r);
                String name = need(r, "club_name");
                if (clubs.values().stream().filter(c -> c.owner == me.id).count() >= me.newClubMax) throw fail("You cannot create more clubs");
                Club c = new Club();
                c.id = ++seq;
                c.code = code();
                c.name = name;
                c.avatar = s(r, "club_avatar");
                c.remark = s(r, "club_remark");
                c.region = s(r, "club_region");
                c.owner = me.id;
                c.userMax = me.clubUserMax;
                c.created = now();
                c.members.put(me.id, c.created);
                clubs.put(c.id, c);
                return null;
            }
            case "Club/edit_club": {
                Club c = ownClub(club(r), me(r));
                c.name = need(r, "club_name");
                c.remark = s(r, "club_remark");
                if (!s(r, "club_avatar").isEmpty()) c.avatar = s(r, "club_avatar");
                return null;
            }
            case "Club/quit_club": {
                User me = me(r);
                Club c = club(r);
                if (c.members.remove(me.id) == null) throw fail("You are not a member of " + c.name);
                if (c.owner == me.id) { // the owner's quit dissolves the club
                    clubs.remove(c.id);
                    clubApplies.values().removeIf(a -> a.club == c.id);
                    ImServer.setGroupMembers(c.id, List.of());
                    tell(c.members.keySet(), 15, me, c.name + " was dissolved", c, null);
                    return null;
                }
                tell(c.members.keySet(), 14, me, me.nick + " left " + c.name, c, null);
                return null;
            }
            case "Club/join_club": {
                User me = me(r);
                Club c = club(r);
                if (c.members.containsKey(me.id)) throw fail("You are already a member of " + c.name);
                Apply a = clubApplies.values().stream().filter(x -> x.club == c.id && x.from == me.id && x.status == 0).findFirst().orElseGet(Apply::new);
                if (a.id == 0) clubApplies.put(a.id = ++seq, a);
                a.club = c.id;
                a.from = me.id;
                a.to = c.owner;
                a.remark = s(r, "club_apply_remark");
                a.ts = now();
                tell(List.of(c.owner), 3, me, me.nick + " asks to join " + c.name, c, null);
                return null;
            }
            case "Club/club_apply_list": {
                Club c = ownClub(club(r), me(r));
                return clubApplies.values().stream().filter(a -> a.club == c.id).sorted(Comparator.comparingInt((Apply a) -> a.id).reversed())
                        .map(a -> o("club_apply_id", a.id, "club_apply_timestamp", a.ts, "user_nick", users.get(a.from).nick,
                                "user_avatar", url(users.get(a.from).avatar), "club_apply_remark", a.remark, "club_apply_status", a.status))
                        .collect(Collectors.toList());
            }
            case "Club/deal_club_apply": {
                User me = me(r);
                Apply a = clubApplies.get(i(r, "club_apply_id"));
                if (a == null) throw fail("No such request");
                Club c = ownClub(clubs.get(a.club), me);
                if (a.status != 0) throw fail("This request was already handled");
                if (i(r, "type") == 1) {
                    if (c.members.size() >= c.userMax) throw fail(c.name + " is full");
                    User u = users.get(a.from);
                    c.members.put(u.id, now());
                    tell(List.of(u.id), 8, me, "You have joined " + c.name, c, null);
                    tell(c.members.keySet(), 11, u, u.nick + " joined " + c.name, c, null);
                }
                a.status = i(r, "type") == 1 ? 1 : 2;
                return null;
            }
            case "Club/remove_club_user": {
                User me = me(r);
                Club c = ownClub(club(r), me);
                List<Integer> gone = new ArrayList<>();
                for (String id : need(r, "club_user_id").split(",")) {
                    int uid = Integer.parseInt(id.trim());
                    if (uid != c.owner && c.members.remove(uid) != null) gone.add(uid);
                }
                if (gone.isEmpty()) throw fail("No member removed");
                tell(gone, 15, me, "You were removed from " + c.name, c, null);
                return null;
            }
            case "Club/region_list": {
                List<Object> list = new ArrayList<>();
                for (int n = 0; n < REGIONS.length; n++) {
                    String[] f = REGIONS[n].split(":");
                    list.add(o("region_id", n + 1, "region_short", f[0], "region_name", f[1], "region_is_hot", Integer.parseInt(f[2])));
                }
                return o("timestamp", boot, "region", list);
            }
            case "Table/table_list": {
                User me = me(r);
                return o("list", tables.values().stream().filter(t -> live(t) && sees(t, me)).sorted(Comparator.comparingInt((Table t) -> t.id).reversed())
                        .map(this::table).collect(Collectors.toList()), "prefix", "",
                        "in_club", clubs.values().stream().anyMatch(c -> c.members.containsKey(me.id)) ? 1 : 0);
            }
            case "Table/club_table": {
                User me = me(r);
                Club c = club(r);
                if (!c.members.containsKey(me.id)) throw fail("You are not a member of " + c.name);
                return o("list", tables.values().stream().filter(t -> t.club == c.id && live(t)).map(this::table).collect(Collectors.toList()));
            }
            case "Table/create":
                return o("info", table(createTable(r, me(r))));
            case "Table/table_verify": {
                User me = me(r);
                String code = need(r, "table_verify_code");
                Table t = tables.values().stream().filter(x -> x.code.equals(code) && live(x)).findFirst().orElseThrow(() -> fail("Wrong table code"));
                if (t.members.add(me.id)) tell(t.members, 11, me, me.nick + " joined " + t.name, null, t);
                return table(t);
            }
            case "Table/quick_start": {
                User me = me(r);
                Table t = table(r, me);
                if (!live(t)) throw fail("This game is over");
                if (!t.seated.contains(me.id) && t.seated.size() >= SEATS) throw fail("The table is full");
                t.members.add(me.id);
                if (t.seated.add(me.id)) t.buyIns.merge(me.id, t.allow, Integer::sum);
                if (t.started == 0) {
                    t.started = now();
                    tell(t.members, 9, me, t.name + " has started", null, t);
                }
                return o("game_server_host", ApiServer.GAME_HOST, "game_server_port", ApiServer.GAME_PORT);
            }
            case "Table/quick_quit":
                {
                User me = me(r);
                Table t = table(r, me);
                t.seated.remove(me.id);
                if (t.members.remove(me.id)) tell(t.members, 14, me, me.nick + " left " + t.name, null, t);
            }
                return null;
            case "Table/quick_status": {
                Table t = table(r, me(r));
                return o("tableInfo", o("table_start", t.started > 0 ? 1 : 0, "table_delete", t.deleted ? 1 : 0,
                        "table_expire_timestamp", expire(t), "game_server_host", ApiServer.GAME_HOST, "game_server_port", ApiServer.GAME_PORT));
            }
            case "Table/table_delete": {
                User me = me(r);
                Table t = table(r, me);
                if (t.owner != me.id) throw fail("Only the creator may close the table");
                if (t.deleted) throw fail("The table is already closed");
                t.deleted = true;
                Club c = clubs.get(t.club);
                if (c != null) tell(c.members.keySet(), 12, me, t.name + " was closed", c, t);
                else tell(t.members, 10, me, t.name + " was closed", null, t);
                return null;
            }
            case "Table/table_user_list": {
                Table t = table(r, me(r));
                return o("user_list", t.members.stream().map(id -> o("user_id", id, "user_avatar", url(users.get(id).avatar))).collect(Collectors.toList()));
            }
            case "Table/config":
                return o("fee", List.of(o("min", 0, "max", 1000, "fee", "0.05"), o("min", 1000, "max", 10000, "fee", "0.04"),
                        o("min", 10000, "max", 1000000, "fee", "0.03")),
                        "list", List.of(o("table_sb", 1, "table_bb", 2, "chips_in", 200), o("table_sb", 5, "table_bb", 10, "chips_in", 1000),
                                o("table_sb", 25, "table_bb", 50, "chips_in", 5000), o("table_sb", 100, "table_bb", 200, "chips_in", 20000)));
            case "Hand/collection": {
                User me = me(r);
                List<Object> list = new ArrayList<>();
                for (Fav f : favs.values()) {
                    if (f.user != me.id) continue;
                    Hand h = hands.get(f.hand);
                    Table t = tables.get(h.table);
                    ApiServer.Seat s = h.seats.stream().filter(x -> x.userId == me.id).findFirst().get();
                    list.add(o("collection_id", f.id, "fk_hand_id", h.id, "collection_name", f.name, "collection_create_timestamp", f.ts,
                            "table_id", t.id, "table_name", t.name, "table_sb", t.sb, "table_bb", t.bb, "hand_detail_poker1", s.poker1,
                            "hand_detail_poker2", s.poker2, "hand_detail_chips_change_num", s.change));
                }
                return o("list", list);
            }
            case "Hand/collection_add": {
                User me = me(r);
                Hand h = hands.get(i(r, "fk_hand_id"));
                if (h == null || h.table != i(r, "fk_table_id") || h.seats.stream().noneMatch(s -> s.userId == me.id)) throw fail("No such hand");
                Fav f = new Fav();
                f.id = ++seq;
                f.user = me.id;
                f.hand = h.id;
                f.name = need(r, "collection_name");
                f.ts = now();
                favs.put(f.id, f);
                return o("info", o("collection_id", f.id, "collection_create_timestamp", f.ts));
            }
            case "Hand/collection_edit":
                fav(r).name = need(r, "collection_name");
                return null;
            case "Hand/collection_delete":
                favs.remove(fav(r).id);
                return null;
            case "Hand/detail": {
                me(r);
                Hand h = hands.get(i(r, "hand_id"));
                if (h == null) throw fail("No such hand");
                int dealt = (int) java.util.Arrays.stream(h.board).filter(b -> b > 0).count();
                List<Object> list = new ArrayList<>();
                for (ApiServer.Seat s : h.seats) {
                    User u = users.get(s.userId);
                    list.add(o("user_id", u.id, "user_nick", u.nick, "user_avatar", url(u.avatar), "hand_detail_chips_change_num", s.change,
                            "best_hand_type", s.bestType, "hand_detail_sort_round", s.round, "hand_detail_poker1", s.poker1,
                            "hand_detail_poker2", s.poker2, "hand_detail_show", s.show != null ? s.show : "0".repeat(2 + dealt)));
                }
                Map<String, Object> hand = o("fk_table_id", h.table, "hand_create_timestamp", h.ts);
                String[] keys = {"hand_flop1", "hand_flop2", "hand_flop3", "hand_turn", "hand_river"};
                for (int n = 0; n < keys.length && n < h.board.length; n++) hand.put(keys[n], h.board[n]);
                return o("hand", hand, "list", list);
            }
            case "Stat/personal_stat":
                return stat(me(r).id, t -> true);
            case "Stat/other_stat":
                me(r);
                return stat(user(i(r, "user_id")).id, t -> true);
            case "Stat/career_stat": {
                User me = me(r);
                return career(me, r, t -> true, played(me.id, t -> true));
            }
            case "Stat/club_table_list": {
                User me = me(r);
                Club c = club(r);
                Predicate<Table> inClub = t -> t.club == c.id;
                return career(me, r, inClub, tables.values().stream().filter(t -> inClub.test(t) && t.started > 0)
                        .sorted(Comparator.comparingInt((Table t) -> t.id).reversed()).collect(Collectors.toList()));
            }
            case "Stat/table_detail": {
                User me = me(r);
                return tableDetail(table(r, me), me);
            }
            case "Stat/club_stat": {
                User me = me(r);
                List<Object> list = new ArrayList<>();
                for (Club c : clubs.values()) {
                    if (!c.members.containsKey(me.id)) continue;
                    @SuppressWarnings("unchecked")
                    Map<String, Object> basic = (Map<String, Object>) stat(me.id, t -> t.club == c.id).get("basic_stat_info");
                    list.add(o("club_id", c.id, "club_name", c.name, "club_avatar", url(c.avatar), "club_region", c.region,
                            "club_user_max", c.userMax, "club_user_count", c.members.size(), "stat_info", o("total_hand", basic.get("total_hand"),
                                    "total_table", basic.get("total_table"), "win_frequency", basic.get("freq_win"), "play_frequency", basic.get("play_frequency"))));
                }
                return list;
            }
            case "Goods/first_list": {
                List<Object> list = new ArrayList<>();
                for (Object[] sku : SKUS) list.add(o("app_goods_id", sku[0]));
                return o("list", list);
            }
            case "Goods/second_list": {
                List<Object> chips = new ArrayList<>(), cards = new ArrayList<>();
                for (int[] g : CHIP_GOODS)
                    chips.add(o("second_goods_id", g[0], "second_goods_type", 0, "second_goods_chips_num", g[1], "second_goods_price", g[2],
                            "second_goods_name", g[1] + " chips", "second_goods_img", "", "second_goods_remark", ""));
                for (int[] g : CARD_GOODS)
                    cards.add(o("second_goods_id", g[0], "second_goods_type", 1, "second_goods_chips_num", 0, "second_goods_price", g[3],
                            "second_goods_name", (g[1] == 1 ? "Silver" : "Gold") + " VIP card", "second_goods_img", "",
                            "second_goods_remark", g[2] + " days", "card", o("table_max_limit", g[4], "club_user_max_limit", g[5], "new_club_max", g[6])));
                return o("chips", chips, "cards", cards);
            }
            case "Goods/second_goods_buy":
                return buy(r, me(r));
            case "Pay/google_notify": {
                User me = me(r);
                String token = need(r, "inapp_data_signature"), sku = s(r, "inapp_purchase_data");
                if (paidTokens.contains(token)) throw new Fail(12, "This purchase was already processed");
                Object[] goods = java.util.Arrays.stream(SKUS).filter(g -> g[0].equals(sku)).findFirst().orElseThrow(() -> fail("Unknown goods " + sku));
                paidTokens.add(token);
                me.diamonds += (Integer) goods[1];
                tell(List.of(me.id), 16, null, goods[1] + " diamonds were added", null, null);
                return null;
            }
            case "Goods/bluepay_list": {
                Map<String, Object> card = o("first_goods_currency", "THB");
                return o("list", o("12call", withId(card, 21, "12Call cash card"), "Truemoney", withId(card, 22, "TrueMoney cash card"),
                        "happy", withId(card, 23, "Happy cash card"),
                        "Linepay", List.of(o("first_goods_id", 31, "first_goods_name", "100 diamonds", "first_goods_price", "3500")),
                        "SMS", List.of(o("first_goods_id", 41, "first_goods_name", "100 diamonds", "first_goods_price", "4000")),
                        "google", java.util.Arrays.stream(SKUS).map(g -> o("first_goods_name", g[1] + " diamonds", "app_goods_id", g[0],
                                "first_goods_price", String.valueOf((Integer) g[1] * 35))).collect(Collectors.toList())));
            }
            case "Pay/charge": {
                me(r);
                String id = "CH" + (++seq);
                charges.put(id, need(r, "charge_source") + ":" + need(r, "fk_first_goods_id"));
                return o("charge_id", id);
            }
            default:
                return NONE;
        }
    }

    static Map<String, Object> withId(Map<String, Object> card, int id, String desc) {
        Map<String, Object> m = o("first_goods_id", id);
        m.putAll(card);
        m.put("desc", desc);
        return m;
    }

    User newUser(String nick) {
        User u = new User();
        u.id = ++seq;
        u.nick = nick;
        users.put(u.id, u);
        return u;
    }

    User friend(Req r, User me) {
        User u = user(i(r, "friend_user_id"));
        if (u == me) throw fail("You cannot add yourself");
        if (me.friends.contains(u.id)) throw fail(u.nick + " is already your friend");
        return u;
    }

    static void link(User a, User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    Fav fav(Req r) {
        Fav f = favs.get(i(r, "collection_id"));
        if (f == null || f.user != me(r).id) throw fail("No such saved hand");
        return f;
    }

    Table createTable(Req r, User me) {
        Table t = new Table();
        t.source = i(r, "table_source") == 1 ? 1 : 2;
        if (t.source == 1) {
            Club c = clubs.get(i(r, "fk_club_id"));
            if (c == null || !c.members.containsKey(me.id)) throw fail("You are not a member of this club");
            t.club = c.id;
        }
        t.name = need(r, "table_name");
        t.sb = i(r, "table_sb");
        t.bb = i(r, "table_bb");
        t.hours = need(r, "table_continue_hour");
        float hours;
        try {
            hours = Float.parseFloat(t.hours);
        } catch (NumberFormatException e) {
            throw fail("table_continue_hour must be a number");
        }
        if (t.sb <= 0 || t.bb < t.sb || hours <= 0) throw fail("Invalid blinds or duration");
        t.allow = i(r, "table_allow_chips");
        t.min = i(r, "table_allow_chips_min");
        t.max = i(r, "table_allow_chips_max");
        t.chipsFee = i(r, "table_chips_fee");
        t.diamondFee = i(r, "table_diamond_fee");
        if (me.chips < Math.abs(t.chipsFee)) throw fail("Not enough chips");
        if (me.diamonds < Math.abs(t.diamondFee)) throw fail("Not enough diamonds");
        me.chips -= Math.abs(t.chipsFee);
        me.diamonds -= Math.abs(t.diamondFee);
        t.id = ++seq;
        t.code = code();
        t.owner = me.id;
        t.created = now();
        if (t.club > 0) t.started = t.created; // a club table runs from its creation
        t.members.add(me.id);
        tables.put(t.id, t);
        Club c = clubs.get(t.club);
        if (c != null) tell(c.members.keySet(), 5, me, me.nick + " created the table " + t.name, c, t);
        return t;
    }

    Object buy(Req r, User me) {
        int id = i(r, "second_goods_id"), num = Math.max(1, i(r, "goods_num")), price = i(r, "price");
        int[] chips = java.util.Arrays.stream(CHIP_GOODS).filter(g -> g[0] == id).findFirst().orElse(null);
        int[] card = java.util.Arrays.stream(CARD_GOODS).filter(g -> g[0] == id).findFirst().orElse(null);
        if (chips == null && card == null) throw fail("No such goods");
        if (price != (chips != null ? chips[2] : card[3]) || i(r, "order_total") != price * num) throw fail("The price has changed");
        if (me.diamonds < price * num) throw fail("Not enough diamonds");
        me.diamonds -= price * num;
        if (chips != null) {
            me.chips += chips[1] * num;
            return null;
        }
        me.vipLevel = Math.max(me.vipExpire > now() ? me.vipLevel : 0, card[1]);
        me.vipExpire = Math.max(now(), me.vipExpire) + (long) card[2] * 86400 * num;
        me.clubUserMax = Math.max(me.clubUserMax, card[5]);
        me.newClubMax = Math.max(me.newClubMax, card[6]);
        return o("cardInfo", o("vip_expire_timestamp", me.vipExpire));
    }
}
