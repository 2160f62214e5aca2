/*
 * Fragment that only inflates fragment_ec_chat_v2; newInstance gives it an empty argument bundle.
 */
package com.lanvilor.tao.ec.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class EcChatFragment extends BaseFragment {


    public static EcChatFragment newInstance() {
        Bundle args = new Bundle();
        EcChatFragment fragment = new EcChatFragment();
        // An empty bundle still makes getArguments() non-null for code that reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ec_chat_v2, container, false);
    }
}
