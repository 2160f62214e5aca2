/*
 * Stand-in for EaseUI (com.hyphenate.easeui), the Hyphenate chat UI kit: the chat with the peer
 * named by the "userId" argument, titled with the nickname the app cached for that id ("nickname##icon"
 * in its preferences). It shows the messages of that conversation, built in code, and its send
 * button adds the typed text as a message from the current user.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.prefs.PreferenceHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {
    private String toChatUsername;
    private ArrayAdapter<String> messageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toChatUsername = getArguments() == null ? null : getArguments().getString("userId");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        String cached = toChatUsername == null ? null : PreferenceHelper.getInstance().getString(toChatUsername);
        title.setText(cached == null ? toChatUsername : cached.split("##")[0]);
        root.addView(title);
        ListView messageList = new ListView(inflater.getContext());
        messageAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        messageList.setAdapter(messageAdapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        final EditText input = new EditText(inflater.getContext());
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                EMClient client = EMClient.getInstance();
                client.chatManager().getConversation(toChatUsername, true)
                        .appendMessage(new EMMessage(client.getCurrentUser(), text));
                input.setText("");
                showMessages();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        showMessages();
        return root;
    }

    private void showMessages() {
        messageAdapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, false);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                messageAdapter.add(message.getFrom() + ": " + message.getText());
            }
        }
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
