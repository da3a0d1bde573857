/*
 * Builds Volley requests for a poker backend's hand-collection, hand-detail and table endpoints,
 * each posted to a path under ServerConfig.getAppBaseUrl(). Each call wraps its parameters in an
 * anonymous ApiRequest2 whose parseBody turns the JSON reply into the value handed to the
 * listener. The collection and hand-detail methods return the request for the caller to queue,
 * while the table methods queue it at once through VolleyHelper. The table parsers share
 * parseTable, parseTableStatus and saveGameServerConfig, so reading a reply can also overwrite the
 * global game server host and port and, for the table list, the ItemInfoCache.
 */
package com.torlatro.poker.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.cache.ItemInfoCache;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.MessageBatch;
import com.torlatro.poker.data.RecordPage;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.HandInfo;
import com.torlatro.poker.model.ItemInfo;
import com.torlatro.poker.model.TableSummary;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PokerApi {

    /**
     * Row parser that getCollections hands to ApiHelper.parseList. It uses getInt, getString and
     * getLong, so any missing or mistyped key throws JSONException for that row. Each field goes
     * into the ItemInfo setter shown, including the table and hand-detail fields.
     */
    static JsonMapper<ItemInfo> collectionParser = new JsonMapper<ItemInfo>() {

        @Override
        public ItemInfo parse(JSONObject itemObj) throws JSONException {
            ItemInfo info = new ItemInfo();
            info.setId(itemObj.getInt("collection_id"));
            info.setLimit(itemObj.getInt("fk_hand_id"));
            info.setName(itemObj.getString("collection_name"));
            // The server sends seconds and the model keeps milliseconds, so a value of 1500000000
            // becomes 1500000000000. getLong makes this long arithmetic, so the multiplication
            // cannot overflow int.
            info.setExpireTime(itemObj.getLong("collection_create_timestamp") * 1000);

            info.setCount(itemObj.getInt("table_id"));
            info.setIconUrl(itemObj.getString("table_name"));
            info.setPrice(itemObj.getInt("table_sb"));
            info.setDiscount(itemObj.getInt("table_bb"));
            info.setLevel(itemObj.getInt("hand_detail_poker1"));
            info.setRank(itemObj.getInt("hand_detail_poker2"));
            info.setStock(itemObj.getInt("hand_detail_chips_change_num"));

            return info;
        }

    };

    /**
     * Returns the request without queuing it, so nothing is sent until the caller adds it to a
     * queue. Only the id and creation time are read back from result.info. The name sent to the
     * server is not copied into the returned item.
     */
    public static Request<ItemInfo> addCollection(int handId, int tableId, String name,
            Listener<ItemInfo> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Hand/collection_add";
        Map<String, String> params = ApiHelper.buildParams("fk_hand_id", String.valueOf(handId),
                "fk_table_id", String.valueOf(tableId), "collection_name", name);
        ApiRequest2<ItemInfo> request = new ApiRequest2<ItemInfo>(url, params, listener,
                errorHandler) {

            @Override
            protected ItemInfo parseBody(JSONObject obj) throws JSONException {
                return parseCollectionAdd(obj);
            }

            protected ItemInfo parseCollectionAdd(JSONObject obj) throws JSONException {
                // Both levels are read with getJSONObject, so a reply without result or info fails
                // with JSONException instead of returning a partial item.
                obj = obj.getJSONObject("result").getJSONObject("info");
                ItemInfo item = new ItemInfo();
                item.setId(obj.getInt("collection_id"));
                item.setExpireTime(obj.getLong("collection_create_timestamp") * 1000);
                return item;
            }
        };
        return request;

    }

    /**
     * The reply body is ignored, so the listener always receives null. Only the error handler can
     * report that the delete failed.
     */
    public static Request<Void> deleteCollection(int id, Listener<Void> listener,
            ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Hand/collection_delete";
        Map<String, String> params = ApiHelper.buildParams("collection_id", String.valueOf(id));
        ApiRequest2<Void> request = new ApiRequest2<Void>(url, params, listener, errorHandler) {

            @Override
            protected Void parseBody(JSONObject obj) {
                return null;
            }
        };
        return request;
    }

    /**
     * Like deleteCollection, success is shown only by the listener being called, with a null
     * value.
     */
    public static Request<Void> editCollection(int id, String name,
            Listener<Void> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Hand/collection_edit";
        Map<String, String> params = ApiHelper.buildParams("collection_id", String.valueOf(id),
                "collection_name", name);
        ApiRequest2<Void> request = new ApiRequest2<Void>(url, params, listener, errorHandler) {

            @Override
            protected Void parseBody(JSONObject obj) {
                return null;
            }
        };
        return request;
    }

    /**
     * Sends no parameters, passing null for the map.
     */
    public static Request<ArrayList<ItemInfo>> getCollections(Listener<ArrayList<ItemInfo>> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Hand/collection";
        ApiRequest2<ArrayList<ItemInfo>> request = new ApiRequest2<ArrayList<ItemInfo>>(url, null,
                listener, errorHandler) {

            @Override
            protected ArrayList<ItemInfo> parseBody(JSONObject obj) throws JSONException {
                return parseCollections(obj);
            }

            protected ArrayList<ItemInfo> parseCollections(JSONObject obj) throws JSONException {
                // A reply without a result object yields an empty list, not an error. A result
                // with no list passes a null array on to ApiHelper.parseList.
                JSONObject rootObj = obj.optJSONObject("result");
                if (rootObj == null) {
                    return new ArrayList<ItemInfo>();
                }
                JSONArray rootArray = rootObj.optJSONArray("list");
                ArrayList<ItemInfo> result = ApiHelper.parseList(rootArray, collectionParser);
                return result;
            }
        };
        return request;
    }

    /**
     * The hand id is read from page.getCount(), and the parsed data is written back into that same
     * page object. The caller's instance is therefore changed, and it is also the value the
     * listener receives.
     */
    public static Request<RecordPage> getHandDetail(final RecordPage page,
            Listener<RecordPage> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Hand/detail";
        Map<String, String> params = ApiHelper.buildParams("hand_id", String.valueOf(page.getCount()));
        ApiRequest2<RecordPage> request = new ApiRequest2<RecordPage>(url, params, listener,
                errorHandler) {

            @Override
            protected RecordPage parseBody(JSONObject obj) throws JSONException {
                return parseHandDetail(obj);
            }

            protected RecordPage parseHandDetail(JSONObject obj) throws JSONException {
                // 除了通知手牌信息外，还需要公共牌和筹码变动
                obj = obj.getJSONObject("result");
                JSONObject handObj = obj.getJSONObject("hand");
                int tableId = handObj.getInt("fk_table_id");
                // The hand's table id is stored through setPageSize on the caller's page.
                page.setPageSize(tableId);
                // addPositiveInt skips keys that are missing or not above zero. communityList
                // therefore holds 0 to 5 cards in flop, turn, river order. With only the flop
                // dealt it holds 3, and a full board gives 5.
                ArrayList<Integer> communityList = new ArrayList<Integer>(5);
                addPositiveInt(handObj, communityList, "hand_flop1");
                addPositiveInt(handObj, communityList, "hand_flop2");
                addPositiveInt(handObj, communityList, "hand_flop3");
                addPositiveInt(handObj, communityList, "hand_turn");
                addPositiveInt(handObj, communityList, "hand_river");
                int[] communityCards = StringUtils.toIntArray(communityList);

                long timestamp = handObj.getLong("hand_create_timestamp") * 1000;
                page.setTimestamp(timestamp);

                JSONArray list = obj.getJSONArray("list");
                // Each entry in list becomes one HandInfo, kept in server order.
                int N = list.length();
                ArrayList<HandInfo> handInfos = new ArrayList<HandInfo>(N);
                for (int i = 0; i < N; i++) {
                    JSONObject infoObj = list.getJSONObject(i);
                    HandInfo info = new HandInfo();
                    handInfos.add(info);
                    // getInt and getString make user_id and user_nick required. The later optInt
                    // and optString fields fall back to 0 and an empty string.
                    info.setPotChips(infoObj.getInt("user_id"));
                    info.setPlayerName(infoObj.getString("user_nick"));
                    info.setPlayerAvatar(infoObj.optString("user_avatar"));
                    info.setRank(infoObj.optInt("hand_detail_chips_change_num"));
                    info.setHandDesc(infoObj.optString("best_hand_type"));

                    int sortRound = infoObj.getInt("hand_detail_sort_round");
                    String handDetail = infoObj.optString("hand_detail_show");
                    // Rows with hand_detail_sort_round below 2 get only the two pocket cards and
                    // two suit codes. The community cards are attached only from round 2 up.
                    if (sortRound < 2) {
                        int[] holeCards = new int[2];
                        int[] boardCards = new int[2];
                        holeCards[0] = infoObj.getInt("hand_detail_poker1");
                        holeCards[1] = infoObj.getInt("hand_detail_poker2");

                        // optString gives an empty string when hand_detail_show is absent. charAt
                        // needs at least two characters here, or it throws
                        // StringIndexOutOfBoundsException, which is not a JSONException.
                        boardCards[0] = suitCode(handDetail.charAt(0));
                        boardCards[1] = suitCode(handDetail.charAt(1));

                        info.setHoleCards(holeCards);
                        info.setBoardCards(boardCards);
                    } else {
                        // Both arrays have two slots plus one per revealed community card. With a
                        // full board that is 2 + 5 = 7. holeCards holds the two pocket values
                        // followed by the community cards in flop-to-river order. boardCodes takes
                        // one suit code per character of hand_detail_show, and slots past the end
                        // of that string get code 0.
                        int[] boardCodes = new int[communityCards.length + 2];
                        int[] holeCards = new int[communityCards.length + 2];

                        holeCards[0] = infoObj.getInt("hand_detail_poker1");
                        holeCards[1] = infoObj.getInt("hand_detail_poker2");
                        System.arraycopy(communityCards, 0, holeCards, 2, communityCards.length);

                        char[] chars = handDetail.toCharArray();
                        int n = boardCodes.length;
                        for (int k = 0; k < n; k++) {
                            // Reading past the string end uses '\0', which suitCode maps to 0. For
                            // example, with a 3-card flop n is 5, and "03" gives codes [1, 2, 0,
                            // 0, 0].
                            char ch = k < chars.length ? chars[k] : '\0';
                            boardCodes[k] = suitCode(ch);
                        }

                        info.setHoleCards(holeCards);
                        info.setBoardCards(boardCodes);
                    }

                }
                page.setRecords(handInfos);
                return page;
            }
        };
        return request;
    }

    /**
     * Queues the request at once and reports the created table through the listener. The float
     * arguments are sent through String.valueOf, so 1.5f goes as "1.5".
     */
    public static void createTable(Context context, int source, int clubId,
            String name, int sbChips, int bbChips, float lastingTime,
            int minBuy, float smallBlindSeat, float bigBlindSeat,
            int sbFee, int bbFee, Listener<TableSummary> listener,
            ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/create";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_source", String.valueOf(source));
        params.put("fk_club_id", String.valueOf(clubId));
        params.put("table_name", name);
        params.put("table_sb", String.valueOf(sbChips));
        params.put("table_bb", String.valueOf(bbChips));
        params.put("table_continue_hour", String.valueOf(lastingTime));
        params.put("table_allow_chips", String.valueOf(minBuy));
        params.put("table_allow_chips_min", String.valueOf(smallBlindSeat));
        params.put("table_allow_chips_max", String.valueOf(bigBlindSeat));
        params.put("table_chips_fee", String.valueOf(sbFee));
        params.put("table_diamond_fee", String.valueOf(bbFee));
        ApiRequest2<TableSummary> request = new ApiRequest2<TableSummary>(url, params, listener,
                errorHandler) {

            @Override
            protected TableSummary parseBody(JSONObject obj) {
                return parseCreatedTable(obj);
            }

            protected TableSummary parseCreatedTable(JSONObject obj) {
                // The table is read from result.info, not from result itself as in verifyTable.
                obj = obj.optJSONObject("result").optJSONObject("info");
                TableSummary table = parseTable(obj);
                // Replaces the owner that parseTable built from the reply's user fields with the
                // locally stored current user.
                table.setOwner(UserPrefs.getCurrentUser());
                return table;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * Each row of result.list is turned into a TableSummary through parseTable. A reply without
     * list gives the listener null, not an empty list.
     */
    public static void getClubTables(Context context, int clubId,
            Listener<List<TableSummary>> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/club_table";
        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));
        ApiRequest2<List<TableSummary>> request = new ApiRequest2<List<TableSummary>>(url, params,
                listener, errorHandler) {

            @Override
            protected List<TableSummary> parseBody(JSONObject obj) {
                return parseClubTables(obj);
            }

            protected List<TableSummary> parseClubTables(JSONObject obj) {
                obj = obj.optJSONObject("result");
                JSONArray list = obj.optJSONArray("list");
                if (list != null) {
                    List<TableSummary> tables = new ArrayList<TableSummary>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject info = list.optJSONObject(i);
                        TableSummary table = parseTable(info);
                        tables.add(table);
                    }
                    return tables;
                }
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * context is final because the anonymous request uses it inside parseTableList to write the
     * cache.
     */
    public static void getTableList(final Context context,
            Listener<MessageBatch> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/table_list";
        ApiRequest2<MessageBatch> request = new ApiRequest2<MessageBatch>(url, null, listener,
                errorHandler) {

            @Override
            protected MessageBatch parseBody(JSONObject obj) {
                return parseTableList(obj);
            }

            protected MessageBatch parseTableList(JSONObject obj) {
                obj = obj.optJSONObject("result");
                JSONArray list = obj.optJSONArray("list");
                // optString gives an empty string when prefix is absent, so avatars are then left
                // as the bare path.
                String prefixPath = obj.optString("prefix");
                MessageBatch batch = new MessageBatch();
                if (list != null) {
                    List<TableSummary> tables = new ArrayList<TableSummary>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject info = list.optJSONObject(i);
                        TableSummary table = parseTableWithUser(info, prefixPath);
                        tables.add(table);
                    }
                    batch.setEntries(tables);
                    int value = obj.optInt("in_club");
                    // The enabled flag is true only when in_club is exactly 1. A missing key reads
                    // as 0.
                    batch.setEnabled(value == 1);
                    // The cache is written during parsing, before the listener runs. A reply
                    // without list clears it by saving null, and the listener then receives null.
                    ItemInfoCache.saveTables(context, tables);
                    return batch;
                }
                ItemInfoCache.saveTables(context, null);
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * Unlike createTable, the table fields sit directly in result, which is passed to parseTable
     * as it is.
     */
    public static void verifyTable(Context context,
            String code, Listener<TableSummary> listener,
            ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/table_verify";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_verify_code", code);
        ApiRequest2<TableSummary> request = new ApiRequest2<TableSummary>(url, params, listener,
                errorHandler) {

            @Override
            protected TableSummary parseBody(JSONObject obj) {
                return parseTableVerify(obj);
            }

            protected TableSummary parseTableVerify(JSONObject obj) {
                obj = obj.optJSONObject("result");
                return parseTable(obj);
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * Maps one character of hand_detail_show to a code: '0' to 1, '2' to 3 and '3' to 2. Every
     * other character, including '1' and '\0', gives 0.
     */
    static int suitCode(char ch) {
        int suit = 0;
        switch (ch) {
            case '0': {
                suit = 1;
                break;
            }
            case '2': {
                suit = 3;
                break;
            }
            case '3': {
                suit = 2;
                break;
            }
        }
        return suit;
    }

    /**
     * parseTable always builds an owner, so the null check only guards the call. The owner is
     * rewritten only when user_avatar was non-empty, and the prefix is then joined to it: prefix
     * "p/" and avatar "a.png" give "p/a.png".
     */
    static TableSummary parseTableWithUser(JSONObject obj, String prefixPath) {
        TableSummary table = parseTable(obj);
        ContactItem user = table.getOwner();
        if (user != null && !TextUtils.isEmpty(user.getRemark())) {
            user.setName(obj.optString("user_nick"));
            user.setRemark(prefixPath + obj.optString("user_avatar"));
            // user is the object table already holds, so this call only sets the same reference
            // again.
            table.setOwner(user);
        }
        return table;
    }

    /**
     * On success the reply's game server host and port are stored in ServerConfig before the
     * listener gets null. A reply without result throws JSONException.
     */
    public static void quickStartTable(Context context,
            int tableId, Listener<Void> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/quick_start";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_id", String.valueOf(tableId));
        ApiRequest2<Void> request = new ApiRequest2<Void>(url, params,
                listener, errorHandler) {

            @Override
            protected Void parseBody(JSONObject obj) throws JSONException {
                return parseQuickStart(obj);
            }

            protected Void parseQuickStart(JSONObject obj) throws JSONException {
                obj = obj.getJSONObject("result");
                saveGameServerConfig(obj);
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * optInt returns the given default 0 for a missing key or a value that cannot be read as a
     * number, and negatives also fail the test. Each of these adds nothing to the list.
     */
    static void addPositiveInt(JSONObject object, ArrayList<Integer> array, String key) {
        int value = object.optInt(key, 0);
        if (value > 0) {
            array.add(value);
        }
    }

    /**
     * The reply body is ignored, and the listener receives null.
     */
    public static void quickQuitTable(Context context,
            int tableId, Listener<Void> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/quick_quit";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_id", String.valueOf(tableId));
        ApiRequest2<Void> request = new ApiRequest2<Void>(url, params,
                listener, errorHandler) {

            @Override
            protected Void parseBody(JSONObject obj) {
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * Both keys must be present. The host and port are both read before either is stored, so a
     * port that fails getInt leaves both ServerConfig values unchanged, and the exception is only
     * logged. parseTable calls this for every table, so in a list the last row that has both keys
     * wins.
     */
    static void saveGameServerConfig(JSONObject obj) {
        if (obj.has("game_server_host") && obj.has("game_server_port")) {
            try {
                String host = obj.getString("game_server_host");
                int port = obj.getInt("game_server_port");
                ServerConfig.setGameHost(host);
                ServerConfig.setGamePort(port);
            } catch (JSONException e) {
                LogUtils.error(e.getMessage(), e);
            }
        }
    }

    /**
     * The checks run in a fixed order: expired gives 3, then deleted gives -1, then started gives
     * 1, and otherwise the result is 0. An expire time of 0, or an absent one, never counts as
     * expired. So table_delete 1 with no expire time gives -1, and an expire time in the past
     * gives 3 even when the table is deleted.
     */
    static int parseTableStatus(JSONObject obj) {
        int status;
        boolean started = obj.optInt("table_start") > 0;
        boolean deleted = obj.optInt("table_delete") > 0;
        long expireTime = obj.optLong("table_expire_timestamp") * 1000;
        boolean expired = expireTime != 0 && expireTime < System.currentTimeMillis();
        if (expired) {
            status = 3;
        } else if (deleted) {
            status = -1;
        } else {
            if (!started) {
                status = 0;
            } else {
                status = 1;
            }
        }
        return status;
    }

    /**
     * Every field uses optX, so missing keys become 0, 0L or an empty string. The exception is
     * table_continue_hour, which goes through Float.parseFloat.
     */
    static TableSummary parseTable(JSONObject obj) {
        TableSummary table = new TableSummary();
        table.setCreateTime(obj.optLong("table_expire_timestamp") * 1000);
        table.setSeatedPlayers(obj.optInt("fk_club_id"));
        table.setCreatorName(obj.optString("club_name"));
        table.setCreatorAvatar(obj.optString("club_avatar"));
        // setFull uses fk_club_id, the same key read for setSeatedPlayers. It is true when that id
        // is zero, negative or absent.
        table.setFull(obj.optInt("fk_club_id") <= 0);
        table.setMinBuyIn(obj.optInt("fk_user_id"));
        table.setRake(obj.optInt("fk_vourcher_id"));
        table.setAnte(obj.optInt("table_allow_chips"));
        table.setDealerSeat(obj.optInt("table_allow_chips_min"));
        table.setButtonSeat(obj.optInt("table_allow_chips_max"));
        table.setBbChips(obj.optInt("table_bb"));
        table.setSbChips(obj.optInt("table_sb"));
        table.setSmallBlindSeat(obj.optInt("table_chips_fee"));
        table.setBigBlindSeat(obj.optInt("table_diamond_fee"));

        // optString gives an empty string when the key is missing. parseFloat then throws
        // NumberFormatException, which parseBody does not declare, so this key must hold a number.
        table.setLastingTime(Float.parseFloat(obj.optString("table_continue_hour")));

        long updateTime = obj.optLong("table_create_timestamp") * 1000;
        table.setUpdateTime(updateTime);
        long startTime = obj.optLong("table_start_timestamp") * 1000;
        table.setStartTime(startTime);

        table.setTableId(obj.optInt("table_id"));
        table.setTableName(obj.optString("table_name"));
        table.setStatusText(obj.optString("table_verify_code"));
        table.setPlayerCount(obj.optInt("table_source"));
        table.setRemark(obj.optString("source_desc"));

        // The status is worked out from the same object's start, delete and expire fields, and is
        // relative to the device clock at parse time.
        table.setTableState(parseTableStatus(obj));

        // isNull is true both for a missing key and for JSON null. table_max_seats wins when
        // present and max_num is the fallback. When neither is present, setTotalSeats is not
        // called.
        if (!obj.isNull("table_max_seats")) {
            table.setTotalSeats(obj.optInt("table_max_seats"));
        } else if (!obj.isNull("max_num")) {
            table.setTotalSeats(obj.optInt("max_num"));
        }
        table.setOccupiedSeats(obj.optInt("cur_num"));

        // The owner's avatar path is stored through setRemark. parseTableWithUser relies on that
        // field when it adds the prefix.
        ContactItem user = new ContactItem();
        user.setRemark(obj.optString("user_avatar"));
        user.setContactId(obj.optInt("user_id"));
        user.setName(obj.optString("user_nick"));
        table.setOwner(user);
        // Parsing any table can replace the global game server host and port whenever the object
        // carries both keys.
        saveGameServerConfig(obj);
        return table;
    }

    /**
     * The reply body is ignored, and the listener receives null.
     */
    public static void deleteTable(Context context, int tableId,
            Listener<Void> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/table_delete";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_id", String.valueOf(tableId));
        ApiRequest2<Void> request = new ApiRequest2<Void>(url, params,
                listener, errorHandler) {

            @Override
            protected Void parseBody(JSONObject obj) {
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    public static void getTableUsers(Context context, int tableId,
            Listener<List<ContactItem>> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/table_user_list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_id", String.valueOf(tableId));
        ApiRequest2<List<ContactItem>> request = new ApiRequest2<List<ContactItem>>(url, params,
                listener, errorHandler) {

            @Override
            protected List<ContactItem> parseBody(JSONObject obj) {
                return parseTableUsers(obj);
            }

            // Each user gets only an avatar and an id, and no name. A missing user_list gives
            // null, while an empty array gives an empty list.
            protected List<ContactItem> parseTableUsers(JSONObject obj) {
                obj = obj.optJSONObject("result");
                JSONArray list = obj.optJSONArray("user_list");
                List<ContactItem> tables = new ArrayList<ContactItem>();
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        ContactItem user = new ContactItem();
                        JSONObject info = list.optJSONObject(i);
                        user.setRemark(info.optString("user_avatar"));
                        user.setContactId(info.optInt("user_id"));
                        tables.add(user);
                    }
                    return tables;
                }
                return null;
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

    /**
     * The listener receives one of the codes from parseTableStatus, worked out from
     * result.tableInfo.
     */
    public static void getQuickStatus(Context context, int tableId,
            Listener<Integer> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Table/quick_status";
        Map<String, String> params = new HashMap<String, String>();
        params.put("table_id", String.valueOf(tableId));
        ApiRequest2<Integer> request = new ApiRequest2<Integer>(url, params,
                listener, errorHandler) {

            @Override
            protected Integer parseBody(JSONObject obj) {
                return parseQuickStatus(obj);
            }

            protected Integer parseQuickStatus(JSONObject obj) {
                obj = obj.optJSONObject("result");
                obj = obj.optJSONObject("tableInfo");
                // The server address is stored from tableInfo before the status is computed, just
                // as parseTable does.
                saveGameServerConfig(obj);
                return parseTableStatus(obj);
            }

        };
        VolleyHelper.getInstance(context).execute(request);
    }

}
