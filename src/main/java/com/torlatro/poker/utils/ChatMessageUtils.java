/*
 * Builds outgoing chat Msg objects from an Intent or from plain text plus a TableRecord, and
 * renders message text whose "$#" placeholders become tappable links. setClickableText first calls
 * parseChatItems to turn a JSON array into ChatLinkAction entries. It then fills each placeholder
 * in order with that entry's value and records the character range, so coloured ClickableSpans can
 * be laid over the substituted text. A tap either asks CallUtils to confirm a dial or starts the
 * Intent the action builds.
 */
package com.torlatro.poker.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.ChatLinkAction;
import com.lanmenex.devkit.core.util.LogUtils;
import torlatro.im.packet.ImClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageUtils {


    /**
     * Reads msg_type from the Intent, defaulting to 1. Type 3 sets a localized audio placeholder
     * as content, the url extra, and a JSON property holding the duration. Type 1 copies the
     * "value" extra. Any other type leaves content unset but still fills the sender and table
     * fields. Every result gets status -1, direction 2, the current time and a packet id from
     * ImClient's generator.
     */
    public static Msg createMessage(Context context, TableRecord tableRecord,
                                    Intent data) {
        int msgType = data.getIntExtra("msg_type", 1);
        String url = data.getStringExtra("url");

        Msg msg = new Msg();
        msg.setChatType(tableRecord.getState());
        msg.setPacketId(String.valueOf(ImClient.getInstance().generateId()));
        switch (msgType) {
            case 3: // audio
                int duration = data.getIntExtra("duration", 0);
                msg.setMsgContent(context.getResources().getString(
                        R.string.audio_content_info));
                msg.setMsgUrl(url);
                JSONObject obj = new JSONObject();
                try {
                    // The duration is stored as a string, so 12 becomes {"duration":"12"}. If put
                    // throws, the trace is printed and the object is still serialized.
                    obj.put("duration", String.valueOf(duration));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                msg.setMsgProperty(obj.toString());
                break;
            case 1: // text
                msg.setMsgContent(data.getStringExtra("value"));
                break;
        }
        msg.setContentType(msgType);
        msg.setMsgStatus(-1);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setMsgSendOrReceive(2);
        msg.setMsgFrom(UserPrefs.getUserId());
        msg.setClubId(UserPrefs.getCurrentUser().getContactId());
        msg.setAvatarUrl(UserPrefs.getCurrentUser().getName());
        msg.setDisplayName(UserPrefs.getCurrentUser().getRemark());
        msg.setTableId(tableRecord.getPlayerCount());
        msg.setClubId(tableRecord.getOwnerId());
        msg.setMsgTo(tableRecord.getMaxBet());
        msg.setChatName(tableRecord.getTableName());
        msg.setChatAvatar(tableRecord.getDescription());
        return msg;
    }

    /**
     * Unlike createMessage, this uses the caller's packet id instead of generating one. It fixes
     * content type 11, direction 1 and status 0, and takes the chat id from the record's
     * getMinBet.
     */
    public static Msg createTextMessage(String text, TableRecord tableRecord, String packetId) {
        Msg msg = new Msg();
        msg.setChatType(tableRecord.getState());
        msg.setContentType(11);
        msg.setMsgContent(text);
        msg.setChatAvatar(tableRecord.getDescription());
        msg.setChatName(tableRecord.getTableName());
        msg.setMsgSendOrReceive(1);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setMsgStatus(0);
        msg.setPacketId(packetId);
        msg.setClubId(tableRecord.getOwnerId());
        msg.setChatType(tableRecord.getState());
        msg.setTableId(tableRecord.getPlayerCount());
        msg.setChatId(tableRecord.getMinBet());
        return msg;
    }

    /**
     * Builds one ChatLinkAction per array element, in array order; a missing msg_type, desc or id
     * becomes an empty string. The literal "[[]]" short-circuits to an empty list. Malformed JSON,
     * or a single element that is not an object, is logged and discards the whole list, returning
     * an empty one.
     */
    public static List<ChatLinkAction> parseChatItems(String items) {
        try {
            List<ChatLinkAction> chatLinkActions;
            if ("[[]]".equals(items)) {
                chatLinkActions = new ArrayList<ChatLinkAction>();
            } else {
                JSONArray array = new JSONArray(items);
                chatLinkActions = new ArrayList<ChatLinkAction>(array.length());
                for (int i = 0, size = array.length(); i < size; i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String msgType = jsonObject.optString("msg_type", "");
                    String desc = jsonObject.optString("desc", "");
                    String id = jsonObject.optString("id");

                    ChatLinkAction chatLinkAction = new ChatLinkAction(id, msgType, desc);
                    chatLinkActions.add(chatLinkAction);
                }
            }
            return chatLinkActions;
        } catch (JSONException e) {
            LogUtils.error(e.getMessage());
            return new ArrayList<ChatLinkAction>();
        }
    }

    /**
     * Expects content to hold one "$#" per link item, in the same order as the items.
     */
    public static void setClickableText(TextView textView, String content, String msgLinkItems) {
        //处理超链接
        final Context context = textView.getContext();

        final List<ChatLinkAction> list = parseChatItems(msgLinkItems);
        //取出指定内容的位置

        int start = 0;
        int[][] location = new int[list.size()][2];
        for (int i = 0; i < list.size(); i++) {
            String tmp = list.get(i).getValue();
            // Each pass searches the already-substituted text, so positions account for earlier
            // replacements. Example: "Call $# or $#" with values "123" and "abc" gives range 5..8,
            // then the text "Call 123 or $#" gives range 12..15.
            start = content.indexOf("$#");
            int end = tmp.length() + start;
            // quoteReplacement stops a value containing $ or \ from being read as a group
            // reference by replaceFirst.
            content = content.replaceFirst("\\$#", Matcher.quoteReplacement(tmp));
            location[i][0] = start;
            location[i][1] = end;
        }
        SpannableString spannableString = new SpannableString(content);

        for (int i = 0; i < location.length; i++) {
            final int[] loc = location[i];
            // When there are fewer "$#" than items, indexOf returns -1 and the range starts
            // negative. Such ranges, and any that run past the final text, get no span.
            if (loc[0] < 0 || loc[0] > spannableString.length() || loc[1] < 0 || loc[1] > spannableString.length()) {
                continue;
            }
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2db5c1")), loc[0], loc[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each span captures its own index, so a tap looks up the matching action.
            final int index = i;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    int typeCode = list.get(index).getTypeCode();
                    String label = list.get(index).getLabel();
                    // Type 1 asks to dial the label. Other types open the Intent built by the
                    // action (a web link opens in the in-app browser).
                    if (typeCode != 1) {
                        Intent intent = list.get(index).createIntent(context);
                        if (intent != null && context != null) {
                            context.startActivity(intent);
                        }
                    } else if (typeCode == 1) {
                        CallUtils.confirmDial(context, label);
                    }
                }
            }, loc[0], loc[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, taps would not reach the ClickableSpan's onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
    }
}
