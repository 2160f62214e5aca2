/*
 * Shows the chat conversation list inherited from the conversation-list screen and handles taps on
 * it. onCreate registers the fragment as the adapter's click handler, a tap opens a one-to-one
 * chat with the conversation's peer, and a deletion reported by the adapter hands control back to
 * the inherited setUpView.
 */
package com.lanvilor.tao.community.notice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.chat.EcChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.MyAdapter;

public class ChatConversationListFragment extends EaseConversationListFragment implements MyAdapter.OnItemClick{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAdapter.setOnItemClick(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onItemClick(final EMConversation conversation) {
        // The conversation id is used as the peer's user id in the chat intent. A conversation
        // whose id equals the logged-in user's id only shows a toast and opens nothing.
        String username = conversation.conversationId();
        if (username.equals(EMClient.getInstance().getCurrentUser()))
            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        else {
            Intent intent = new Intent(getActivity(), EcChatActivity.class);
            // 单聊
            intent.putExtra("userId", username);
            startActivity(intent);
        }

    }

    @Override
    public void deleteItem() {
        setUpView();

    }
}
