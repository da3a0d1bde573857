/*
 * Turns system messages from the server into local chat records, stored rows and EventBus events.
 * dispatch is the entry point: it drops a null message or one with no system part, and records the
 * id through SystemMsgDao. If that returns a negative count it stops; otherwise it switches on the
 * system type, 1 to 16, to one handler. Most handlers read the group chat id, update ChatDao,
 * MessageDao or UserPrefs, and post an event. Types 5 and 7 instead build a Msg through
 * toChatMessage or toSystemMessage and pass it to ChatMsgUtils, and unknown types are ignored.
 */
package com.torlatro.poker.utils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.chat.ChatDao;
import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.chat.SystemMsgDao;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.event.ClubApplyEvent;
import com.torlatro.poker.event.ClubApplyNotice;
import com.torlatro.poker.event.ClubMessage;
import com.torlatro.poker.event.ClubNotice;
import com.torlatro.poker.event.ClubStatus;
import com.torlatro.poker.event.IdOnly;
import com.torlatro.poker.event.LevelHolder;
import com.torlatro.poker.event.ProfileNotice;
import com.torlatro.poker.event.Score;
import com.torlatro.poker.event.purchase.PurchaseSignal;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.torlatro.poker.ui.chat.params.ChatMessageHolder;
import com.lanmenex.devkit.core.util.JsonUtils;
import com.lanmenex.devkit.core.util.LogUtils;

import de.greenrobot.event.EventBus;
import torlatro.im.protobuf.PokerMsg;

/**
 * 将服务器取到的数据转换成聊天对象
 */
public class SystemMsgConverter {


    /**
     * 系统通知数据保存用于去重
     *
     * @param messageId
     */
    private static int getTableRecordCount(long messageId) {
        // Returns the SystemMsgDao insert result for this id; dispatch skips the message when the
        // value is negative.
        return SystemMsgDao.insertSystemMsg(MyApplication.getInstance(), messageId);
    }

    /**
     * 将数据转换成Msg对象
     *
     * @param msg
     */
    public static Msg toChatMessage(PokerMsg.Msg msg) {
        Msg chatMessage = null;
        // A null message, system part or table info yields null, which dispatch checks before
        // passing the result on.
        if (msg == null ||
                msg.getSystemMsg() == null ||
                msg.getSystemMsg().getTableInfo() == null) {
            return chatMessage;
        }
        PokerMsg.GroupChatInfo groupChatInfo = msg.getGroupChatInfo();
        PokerMsg.TableInfo tableInfo = msg.getSystemMsg().getTableInfo();
        chatMessage = new Msg();
        chatMessage.setPacketId(String.valueOf(msg.getId()));
        chatMessage.setAvatarUrl(msg.getSystemMsg().getFromNick());
        chatMessage.setDisplayName(msg.getSystemMsg().getFromAvatar());
        chatMessage.setMsgTo((int) msg.getTo());
        // Uses fixed markers: content type 10, received direction 1, status 0 and chat type 1.
        // toSystemMessage uses content type 11 and chat type 0 instead.
        chatMessage.setContentType(10);
        chatMessage.setMsgSendOrReceive(1);
        chatMessage.setMsgStatus(0);
        chatMessage.setMsgContent(msg.getSystemMsg().getContent());
        chatMessage.setChatType(1);
        chatMessage.setClubId((int) groupChatInfo.getGroupChatId());
        chatMessage.setMsgFrom((int) msg.getFrom());
        long now = System.currentTimeMillis();
        //防止时间异常
        chatMessage.setMsgTime(now > msg.getTime() ? msg.getTime() : now);
        TableSummary tableSummary = new TableSummary(tableInfo);
        ContactItem owner = new ContactItem();
        owner.setContactId((int) msg.getFrom());
        owner.setRemark(msg.getSystemMsg().getFromAvatar());
        owner.setName(msg.getSystemMsg().getFromNick());
        tableSummary.setCreatorName(msg.getGroupChatInfo().getName());
        tableSummary.setSeatedPlayers((int) groupChatInfo.getGroupChatId());
        tableSummary.setCreatorAvatar(msg.getGroupChatInfo().getAvatar());
        tableSummary.setOwner(owner);
        // The summary travels with the message as JSON in the property field; handleGroupDismiss
        // later parses this JSON back into a TableSummary and rewrites its state.
        chatMessage.setMsgProperty(JsonUtils.toJson(tableSummary));
        chatMessage.setTableId((int) tableInfo.getTableId());
        chatMessage.setClubId((int) groupChatInfo.getGroupChatId());
        tableSummary.setSeatedPlayers((int) groupChatInfo.getGroupChatId());
        chatMessage.setChatName(msg.getGroupChatInfo().getName());
        chatMessage.setChatAvatar(msg.getGroupChatInfo().getAvatar());
        // Send status is 1 when the group chat info is flagged as coming from a table, otherwise
        // 0.
        chatMessage.setSendStatus(groupChatInfo.getIsFromTable() ? 1 : 0);
        return chatMessage;
    }

    /**
     * 支付成功
     */
    private static void onThirdPaidSuccess() {
        LogUtils.debug("thirdPaidSuccess");
        // The PurchaseSignal carries no payload, so subscribers only learn that a third-party
        // payment succeeded.
        EventBus.getDefault().post(new PurchaseSignal());
    }

    /**
     * 处理系统通知
     *
     * @param record
     */
    private static void handleTableEntry(TableRecord record) {
        // Runs for every record before the state branch, so a record whose state is neither 1 nor
        // 2 is hidden with no further cleanup.
        ChatDao.hideChat(MyApplication.getInstance(), record);
        // State 1 comes from handleGroupAlertInfo, with the group chat id in ownerId. State 2
        // comes from handleGroupRemind, with that id in playerCount, which is read back below as
        // the table to clear.
        if (record.getState() == 1) {
            //club
            MessageDao.deleteByClub(MyApplication.getInstance(), record.getOwnerId());
            // The stored club count is lowered by one with no lower bound applied here.
            UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() - 1);
            EventBus.getDefault().post(new IdOnly(record.getOwnerId()));
        } else if (record.getState() == 2) {
            //赛事
            MessageDao.deleteByTable(MyApplication.getInstance(), record.getPlayerCount());
            EventBus.getDefault().post(new LevelHolder(record.getPlayerCount()));
        }
    }

    /**
     * Posts a SeatChangeEvent with the club id and the sender id. accepted is true for types 11
     * and 13, false for 14.
     */
    private static void postGroupChatEvent(PokerMsg.Msg msg, boolean accepted) {
        // Nothing is posted when msg or its group chat info is null; the sender nick and avatar
        // fields are passed along with the ids.
        if (msg != null && msg.getGroupChatInfo() != null) {
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            String msgContent = msg.getSystemMsg().getFromAvatar();
            int msgId = (int) msg.getFrom();
            SeatChangeEvent event = new SeatChangeEvent(clubId, msgId, msg.getSystemMsg().getFromNick(), msgContent, accepted);
            EventBus.getDefault().post(event);
        }
    }

    public static Msg toSystemMessage(PokerMsg.Msg msg) {
        Msg chatMessage = null;
        if (msg == null ||
                msg.getSystemMsg() == null ||
                msg.getSystemMsg().getTableInfo() == null) {
            return chatMessage;
        }
        chatMessage = new Msg();
        chatMessage.setPacketId(String.valueOf(msg.getId()));
        chatMessage.setAvatarUrl(msg.getSystemMsg().getFromNick());
        chatMessage.setDisplayName(msg.getSystemMsg().getFromAvatar());
        chatMessage.setMsgFrom((int) msg.getFrom());
        chatMessage.setMsgTo((int) msg.getTo());
        chatMessage.setContentType(11);
        chatMessage.setMsgSendOrReceive(1);
        chatMessage.setMsgStatus(0);
        chatMessage.setChatType(0);
        // The unread flag holds the raw system type, which is always 7 here because dispatch calls
        // this method only for that type.
        chatMessage.setUnreadFlag(msg.getSystemMsg().getType());
        chatMessage.setMsgContent(msg.getSystemMsg().getContent());
        long now = System.currentTimeMillis();
        //防止时间异常
        chatMessage.setMsgTime(now > msg.getTime() ? msg.getTime() : now);
        return chatMessage;
    }

    /**
     * Handles type 12 (tableFinish false) and type 13 (tableFinish true), and both branches end by
     * posting Score with state 3. For type 13 the group chat id is the chat to end and clubId is
     * 0. For type 12 the group chat id is the club and the table id comes from the table info.
     * That table's latest message then has its JSON summary set to state 3 and saved.
     */
    private static void handleGroupDismiss(PokerMsg.Msg msg, boolean tableFinish) {
        int chatId;
        int clubId;
        if (msg != null && msg.getGroupChatInfo() != null) {
            if (tableFinish) {
                chatId = (int) msg.getGroupChatInfo().getGroupChatId();
                //赛事结束
                ChatDao.endTableGame(MyApplication.getInstance(), chatId);
                clubId = 0;
            } else {
                clubId = (int) msg.getGroupChatInfo().getGroupChatId();
                chatId = (int) msg.getSystemMsg().getTableInfo().getTableId();
                //更新桌子状态
                Msg chatMessage = MessageDao.getLatestTableMessage(MyApplication.getInstance(), chatId);
                if (chatMessage != null) {
                    try {
                        TableSummary summary = JsonUtils.fromJson(chatMessage.getMsgProperty(), TableSummary.class);
                        if (summary != null) {
                            summary.setTableState(3);
                            MessageDao.updateProperty(MyApplication.getInstance(), chatMessage.getTableId(), summary);
                        }
                    } catch (Exception e) {

                    }
                }
            }
            Score score = new Score(chatId, clubId, 3, 0);
            EventBus.getDefault().post(score);
        }
    }

    public static void dispatch(PokerMsg.Msg msg) {
        if (msg == null || msg.getSystemMsg() == null) {
            return;
        }
        // The insert happens for every message with a system part, including types that have no
        // case below.
        int recordCount = getTableRecordCount(msg.getId());
        if (recordCount < 0) {
            return;
        }
        switch (msg.getSystemMsg().getType()) {
            case 1:
                //平台通知
                handleSystemNotice(msg);
                break;
            case 2:
                //联系人通知
                handleSingleMessage(msg);
                break;
            case 3:
                handleGroupInvite(msg);
                break;
            case 4:
                //群聊会话消息
                handleGroupMessage(msg);
                break;
            case 5:
                //透传系统
                Msg chatMessage = toChatMessage(msg);
                if (chatMessage != null) {
                    ChatMsgUtils.dispatchMessage(chatMessage);
                }
                break;
            case 6:
                //群离开
                handleGroupLeave(msg);
                break;
            case 7:
                //透传系统
                Msg simpleMessage = toSystemMessage(msg);
                if (simpleMessage != null) {
                    ChatMsgUtils.dispatchMessage(simpleMessage);
                    // The chat row is looked up after dispatchMessage, by the chat id on
                    // simpleMessage, and is posted with the content in ClubMessage.
                    TableRecord record = ChatDao.getChatById(MyApplication.getInstance(), simpleMessage.getChatId());
                    EventBus.getDefault().post(new ClubMessage(record, simpleMessage.getMsgContent()));
                }
                break;
            case 8:
                //群通知
                handleGroupAlert(msg);
                break;
            case 9:
                handleGroupUpdate(msg);
                break;
            case 10:
                handleGroupRemind(msg);
                break;
            case 11:
                postGroupChatEvent(msg, true);
                break;
            case 12:
                handleGroupDismiss(msg, false);
                break;
            // Type 13 first ends the table through handleGroupDismiss, then posts the same
            // accepted event as type 11. Type 14 posts only the rejected form.
            case 13:
                handleGroupDismiss(msg, true);
                postGroupChatEvent(msg, true);
                break;
            case 14:
                postGroupChatEvent(msg, false);
                break;
            case 15:
                handleGroupAlertInfo(msg);
                break;
            case 16:
                onThirdPaidSuccess();
                break;
        }
    }

    /**
     * Builds a state 3 record from the title, the sender avatar as description, the content as
     * extra, the URL as payload and the raw server time. It keeps minBet from any stored state 3
     * chat, saves the record and posts ClubStatus.
     */
    private static void handleSystemNotice(PokerMsg.Msg msg) {
        if (msg != null && msg.getSystemMsg() != null) {
            TableRecord chatItem = new TableRecord();
            chatItem.setState(3);
            chatItem.setTableName(msg.getSystemMsg().getTitle());
            chatItem.setDescription(msg.getSystemMsg().getFromAvatar());
            chatItem.setExtra(msg.getSystemMsg().getContent());
            chatItem.setPayload(msg.getSystemMsg().getUrl());
            // Unlike the Msg builders, this start time is not clamped against the device clock.
            chatItem.setStartTime(msg.getTime());
            TableRecord systemChat = ChatDao.getChatByType(MyApplication.getInstance(), 3);
            if (systemChat != null) {
                //从系统会话获取配置信息
                chatItem.setMinBet(systemChat.getMinBet());
            }
            ChatDao.saveChat(MyApplication.getInstance(), chatItem);
            EventBus.getDefault().post(new ClubStatus(chatItem));
        }
    }

    /**
     * 移除俱乐部会话
     *
     * @param msg
     */
    private static void handleGroupAlertInfo(PokerMsg.Msg msg) {
        // Type 15 wraps the group chat id as ownerId in a state 1 record, so handleTableEntry
        // hides the club chat, deletes its messages, lowers the club count and posts IdOnly.
        if (msg != null
                && msg.getGroupChatInfo() != null) {
            int recordId = (int) msg.getGroupChatInfo().getGroupChatId();
            TableRecord record = new TableRecord();
            record.setState(1);
            record.setOwnerId(recordId);
            handleTableEntry(record);
        }
    }

    /**
     * 群离开
     *
     * @param msg
     */
    private static void handleGroupLeave(PokerMsg.Msg msg) {
        if (msg != null
                && msg.getGroupChatInfo() != null) {
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            // Lowers the club count and posts ClubNotice code 3 with a profile holding only the
            // club id; unlike type 15, stored chats and messages are left as they are.
            UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() - 1);
            PlayerProfile clubProfile = new PlayerProfile(clubId);
            ClubNotice clubNotice = new ClubNotice(clubProfile, 3);
            EventBus.getDefault().post(clubNotice);
        }
    }

    /**
     * 群通知
     */
    private static void handleGroupMessage(PokerMsg.Msg msg) {
        // Type 4 builds a sender profile whose status carries the group chat id, real name the
        // group avatar and remark the group name. It turns that into a TableRecord and creates a
        // text message keyed by the server id. The message is saved, then posted in a
        // ChatMessageHolder together with the chat row read back by its chat id.
        if (msg != null && msg.getGroupChatInfo() != null) {
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            String groupAvatar = msg.getGroupChatInfo().getName();
            String groupPhoto = msg.getGroupChatInfo().getAvatar();
            PlayerProfile player = new PlayerProfile();
            player.setStatus(clubId);
            player.setRealName(groupPhoto);
            player.setRemark(groupAvatar);
            TableRecord fromUser = TableRecord.fromPlayer(player);
            String messageContent = msg.getSystemMsg().getContent();
            MyApplication application = MyApplication.getInstance();
            Msg chatMessage = ChatMessageUtils.createTextMessage(
                    messageContent, fromUser, String.valueOf(msg.getId()));
            MessageDao.saveMessage(application, chatMessage);
            ChatMessageHolder holder = new ChatMessageHolder();
            holder.setUser(ChatDao.getChatById(MyApplication.getInstance(), chatMessage.getChatId()));
            holder.setMessage(chatMessage);
            EventBus.getDefault().post(holder);
        }
    }

    /**
     * 群邀请
     */
    private static void handleGroupInvite(PokerMsg.Msg msg) {
        if (msg != null && msg.getGroupChatInfo() != null) {
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            // Type 3 sets the club mute flag to true before posting ClubApplyNotice with the club
            // id, group name and a ContactItem for the sender.
            UserPrefs.setClubMute(clubId, true);
            ContactItem from = new ContactItem();
            from.setContactId((int) msg.getFrom());
            from.setRemark(msg.getSystemMsg().getFromAvatar());
            from.setName(msg.getSystemMsg().getFromNick());
            ClubApplyNotice clubApplyNotice = new ClubApplyNotice(clubId, msg.getGroupChatInfo().getName(), from);
            EventBus.getDefault().post(clubApplyNotice);
        }
    }

    /**
     * 移除赛事会话
     *
     * @param msg
     */
    private static void handleGroupRemind(PokerMsg.Msg msg) {
        // Type 10 wraps the group chat id as playerCount in a state 2 record, so handleTableEntry
        // hides that table chat, deletes its messages and posts LevelHolder.
        if (msg != null && msg.getGroupChatInfo() != null) {
            int recordId = (int) msg.getGroupChatInfo().getGroupChatId();
            TableRecord record = new TableRecord();
            record.setState(2);
            record.setPlayerCount(recordId);
            handleTableEntry(record);
        }
    }


    private static void handleGroupUpdate(PokerMsg.Msg msg) {
        if (msg != null && msg.getGroupChatInfo() != null) {
            // Type 9 looks up the state 2 chat whose playerCount equals the group chat id, sets
            // its rank to 1 and saves it. Score is posted even when no chat is found.
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            TableRecord query = new TableRecord();
            query.setPlayerCount(clubId);
            query.setState(2);
            TableRecord record = ChatDao.resolveChat(MyApplication.getInstance(), query);
            if (record != null) {
                record.setRank(1);
                ChatDao.saveChat(MyApplication.getInstance(), record);
            }
            Score score = new Score(clubId, 1, 0);
            EventBus.getDefault().post(score);
        }
    }

    /**
     * 群通知
     */
    private static void handleGroupAlert(PokerMsg.Msg msg) {
        // Type 8 builds and saves a text message the same way handleGroupMessage does, then lowers
        // the club count. It looks up the chat row and posts ClubApplyEvent, followed by
        // ClubNotice with code 1, whereas handleGroupLeave uses code 3.
        if (msg != null && msg.getGroupChatInfo() != null) {
            int clubId = (int) msg.getGroupChatInfo().getGroupChatId();
            String groupPhoto = msg.getGroupChatInfo().getAvatar();
            String groupName = msg.getGroupChatInfo().getName();
            PlayerProfile player = new PlayerProfile();
            player.setStatus(clubId);
            player.setRealName(groupPhoto);
            player.setRemark(groupName);
            TableRecord fromUser = TableRecord.fromPlayer(player);
            String messageContent = msg.getSystemMsg().getContent();
            Msg chatMessage = ChatMessageUtils.createTextMessage(
                    messageContent, fromUser, String.valueOf(msg.getId()));
            MessageDao.saveMessage(MyApplication.getInstance(), chatMessage);
            UserPrefs.setCurrentClub(UserPrefs.getCurrentClub() - 1);
            TableRecord chat = ChatDao.getChatById(MyApplication.getInstance(), chatMessage.getChatId());
            ClubApplyEvent event = new ClubApplyEvent(chat, clubId, messageContent);
            EventBus.getDefault().post(event);
            ClubNotice clubNotice = new ClubNotice(player, 1);
            EventBus.getDefault().post(clubNotice);
        }
    }


    /**
     * 联系人通知
     */
    private static void handleSingleMessage(PokerMsg.Msg msg) {
        // Type 2 builds a received contact-chat message (chat type 3, unread flag 2) that is never
        // saved. It marks a friend application from the sender id in UserPrefs and hands the
        // message to listeners through ProfileNotice.
        if (msg != null && msg.getSystemMsg() != null) {
            Msg singleMsg = new Msg();
            singleMsg.setPacketId(String.valueOf(msg.getId()));
            singleMsg.setContentType(11);
            singleMsg.setChatType(3);
            singleMsg.setMsgTo((int) msg.getTo());
            singleMsg.setMsgSendOrReceive(1);
            singleMsg.setUnreadFlag(2);
            singleMsg.setMsgContent(msg.getSystemMsg().getContent());
            singleMsg.setMsgFrom((int) msg.getFrom());
            UserPrefs.setFriendApplyStatus(singleMsg.getMsgFrom());
            EventBus.getDefault().post(new ProfileNotice(singleMsg));
        }
    }
}
