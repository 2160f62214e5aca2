/*
 * Top-level topic screen: it inflates a layout whose toolbar holds search and message icons,
 * installs that toolbar as the activity's action bar, and loads TopicFragment into its content
 * frame. A click on the search icon starts TopicZeroSearchActivity and one on the message icon
 * starts PostActivity, each inside NBS trace calls.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;
import com.lanvilor.tao.community.post.PostActivity;
import com.lanvilor.tao.community.topictextsearcn.TopicZeroSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TopicZeroFragment extends BaseFragment {

    @BindView(R.id.iv_topic_zero_search)
    ImageView ivTopicZeroSearch;
    @BindView(R.id.iv_topic_zero_message)
    ImageView ivTopicZeroMessage;
    @BindView(R.id.topic_zero_toolbar)
    Toolbar toolbar;
    @BindView(R.id.topic_zero_content)
    RelativeLayout topicZeroContent;
    @BindView(R.id.topic_zero_contain)
    FrameLayout topicZeroContain;

    private View rootView;

    public static TopicZeroFragment newInstance() {
        Bundle args = new Bundle();
        TopicZeroFragment fragment = new TopicZeroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic_zero, container, false);
        // Has to run before the toolbar is used, because the @BindView fields stay null until
        // ButterKnife fills them from rootView.
        ButterKnife.bind(this, rootView);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The cast on the line above requires the host to be an AppCompatActivity; the title text
        // is cleared only after the toolbar has been installed as the action bar.
        toolbar.setTitle("");

        loadRootFragment(R.id.topic_zero_contain, TopicFragment.newInstance());

        return rootView;
    }

    @OnClick({R.id.iv_topic_zero_search, R.id.iv_topic_zero_message})
    public void onClick(View view) {
        // The enter and exit calls stay paired around the switch; an id matching neither case goes
        // straight to the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_topic_zero_search:
                startActivity(new Intent(getContext(), TopicZeroSearchActivity.class));
                break;
            case R.id.iv_topic_zero_message:
                startActivity(new Intent(getContext(), PostActivity.class));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
