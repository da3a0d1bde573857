package com.torlatro.poker.ui.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.torlatro.poker.chat.MessageDao;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.ui.chat.view.BaseMessageView;
import com.torlatro.poker.ui.chat.view.MessageViewFactory;
import com.torlatro.poker.ui.chat.view.OnMessageClickListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps its own LinkedList instead of ArrayAdapter storage, so count, item and position all go
 * through messages. The context must implement OnMessageClickListener, or the constructor throws
 * ClassCastException.
 */
public class ChatMessageAdapter extends ArrayAdapter<Msg> {

    LinkedList<Msg> messages = new LinkedList<Msg>();
    OnMessageClickListener clickListener;
    Context context;
    TableRecord currentUser;

    public ChatMessageAdapter(Context context, TableRecord currentUser) {
        super(context, 0, 0);
        this.clickListener = (OnMessageClickListener) context;
        this.context = context;
        this.currentUser = currentUser;
    }

    /**
     * Builds a fresh message view and copies its sub-views into the holder, so later status
     * refreshes can change them without a rebind.
     */
    private View bindHolder(MessageViewHolder holder, Msg message, TableRecord currentUser,
            long lastMessageTime) {
        final BaseMessageView messageView = MessageViewFactory.create(getContext(), message);
        messageView.setOnClickCheckListener(clickListener);
        messageView.bindMessage(message, currentUser, lastMessageTime);
        holder.messageId = message.getId();
        holder.sendState = messageView.getSendState();
        holder.error = messageView.getError();
        holder.loading = messageView.getLoading();
        holder.imageView = messageView.getImageView();
        holder.viewType = messageView.getViewType();
        holder.redTag = messageView.getRedTag();
        return messageView;
    }

    /**
     * The view must carry a MessageViewHolder tag. A null msg leaves the view untouched.
     */
    public static void refreshHolder(View view, Msg msg) {
        if (msg != null) {
            final MessageViewHolder holder = (MessageViewHolder) view.getTag();
            // 设置发送失败
            updateStatus(holder, msg);
            // 设置未读红点
            updateRedTag(holder, msg);

        }
    }

    public static void showLoading(MessageViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loading.setVisibility(View.VISIBLE);
            holder.error.setVisibility(View.GONE);
        }
    }

    /**
     * Only view type 1 has loading and error views. Status -1 shows loading, -2 shows error, and
     * any other value hides both.
     */
    private static void updateStatus(MessageViewHolder holder, Msg msg) {
        if (holder.viewType == 1) {
            if (msg.getMsgStatus() == -1) {
                showLoading(holder);
            } else {
                if (msg.getMsgStatus() == -2) {
                    showError(holder);
                } else {
                    hideStatus(holder);
                }
            }
        }
    }

    public static void showError(MessageViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loading.setVisibility(View.GONE);
            holder.error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only view type 0 carries the red tag. It shows for any nonzero audio unread value.
     */
    private static void updateRedTag(MessageViewHolder holder, Msg msg) {
        if (holder.viewType == 0) {
            if (msg.getAudioUnRead() == 0) {
                holder.redTag.setVisibility(View.GONE);
            } else {
                holder.redTag.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hideStatus(MessageViewHolder holder) {
        if (holder.viewType == 1) {
            holder.loading.setVisibility(View.GONE);
            holder.error.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPosition(Msg message) {
        return indexOfMessage(message);
    }

    public int indexOfMessage(Msg message) {
        return messages.indexOf(message);
    }

    public Msg findById(int id) {
        for (Msg message : messages) {
            if (message.getId() == id) {
                return message;
            }
        }
        return null;
    }

    public void sortMessagesByTime() {
        MessageDao.sortByTime(messages);
        notifyDataSetChanged();
    }

    /**
     * Walks from newest to oldest, setting status 2 on messages with direction code 2 timed at or
     * before sendTime. It stops at the first one already at 2, so older messages are not visited.
     */
    public void markSentUpTo(long sendTime, MessageUpdateListener listener) {
        for (int i = messages.size() - 1; i >= 0; --i) {
            Msg message = messages.get(i);
            if (message.getMsgTime() <= sendTime
                    && message.getMsgSendOrReceive() == 2) {
                if (message.getMsgStatus() == 2) {
                    break;
                }
                message.setMsgStatus(2);
                if (listener != null) {
                    listener.onMessageUpdated(message);
                }
            }
        }
    }

    void setCurrentUser(TableRecord currentUser) {
        this.currentUser = currentUser;
        notifyDataSetChanged();
    }

    public void removeMessage(Msg message, boolean notify) {
        messages.remove(message);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Every message still at -1 becomes -2, so its loading view turns into an error on the next
     * refresh. The listener may be null.
     */
    public void markSendingFailed(MessageUpdateListener listener) {
        for (Msg message : messages) {
            if (message.getMsgStatus() == -1) {
                message.setMsgStatus(-2);
                if (listener != null) {
                    listener.onMessageUpdated(message);
                }
            }
        }
    }

    /**
     * Sorts the caller's list in place before copying it.
     */
    public void setMessages(List<Msg> messages) {
        MessageDao.sortByTime(messages);
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public int appendMessage(Msg message) {
        return addMessage(message, true);
    }

    /**
     * Duplicates are found by packet id, not by equals. Returns 1 if added and 0 if already
     * present.
     */
    public int addMessage(Msg message, boolean notify) {
        if (containsMessage(message)) {
            return 0;
        }
        messages.addLast(message);
        if (notify) {
            notifyDataSetChanged();
        }
        return 1;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Msg getItem(int position) {
        return getMessage(position);
    }

    public Msg getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public void remove(Msg object) {
        removeMessage(object);
    }

    public void removeMessage(Msg message) {
        removeMessage(message, true);
    }

    /**
     * The batch is sorted on its own and put ahead of the current list. It is not merged with the
     * existing messages.
     */
    public void prependMessages(List<Msg> messages) {
        MessageDao.sortByTime(messages);
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    public Msg findByLocalId(int localId) {
        for (Msg message : messages) {
            if (message.getTableId() == localId) {
                return message;
            }
        }
        return null;
    }

    /**
     * A null message is never contained. Two messages with null packet ids count as the same,
     * because TextUtils.equals treats two nulls as equal.
     */
    public boolean containsMessage(Msg message) {
        if (message != null) {
            for (Msg item : messages) {
                if (TextUtils.equals(item.getPacketId(), message.getPacketId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Msg msg = getMessage(position);
        // The previous message's time goes to the view. The first row gets 0.
        long lastMessageTime = 0;
        if (position > 0) {
            Msg prev = getMessage(position - 1);
            lastMessageTime = prev.getMsgTime();
        }
        View view = null;
        if (convertView == null) {
            MessageViewHolder holder = new MessageViewHolder();
            view = bindHolder(holder, msg, currentUser, lastMessageTime);
            view.setTag(holder);
        } else {
            MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
            // A recycled view is reused only if it was built for this same message id. Otherwise a
            // new view is created for this message.
            if (holder.messageId != msg.getId()) {
                holder = new MessageViewHolder();
                view = bindHolder(holder, msg, currentUser, lastMessageTime);
                view.setTag(holder);
            } else {
                view = convertView;
            }
        }
        // Status and red tag are refreshed on every call, even for a reused view, because they
        // change without a rebind.
        refreshHolder(view, msg);
        return view;
    }
}
