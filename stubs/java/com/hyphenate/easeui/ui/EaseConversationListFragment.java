/*
 * Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI kit: the list of the
 * conversations the chat client holds, built in code and refreshed on each resume.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.MyAdapter;

public class EaseConversationListFragment extends Fragment {
    protected final MyAdapter myAdapter = new MyAdapter();
    protected ListView conversationListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new ListView(inflater.getContext());
        return conversationListView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setUpView();
    }

    protected void initView() {
        conversationListView.setAdapter(myAdapter);
    }

    protected void setUpView() {
        myAdapter.setConversations(EMClient.getInstance().chatManager().getAllConversations());
    }
}
