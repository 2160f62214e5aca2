/*
 * Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI kit: the rows of the
 * conversation list. A tap hands the conversation to OnItemClick; a long press deletes the
 * conversation and reports it.
 */
package com.hyphenate.easeui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {
    private List<EMConversation> conversations = new ArrayList<>();
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(EMConversation conversation);

        void deleteItem();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setConversations(List<EMConversation> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        final EMConversation conversation = getItem(position);
        EMMessage last = conversation.getLastMessage();
        row.setText(conversation.conversationId() + (last == null ? "" : "\n" + last.getText()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(conversation);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId());
                if (onItemClick != null) {
                    onItemClick.deleteItem();
                }
                return true;
            }
        });
        return row;
    }
}
