/*
 * Hosts one topic page: it inflates a container layout and loads a child fragment chosen by the
 * int stored under "id" in its arguments.
 */
package com.lanvilor.tao.main.fragment.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

/**
 * Describe 其他几个topic fragment的容器
 */

public class TopicContainerFragment extends BaseFragment{
    public static TopicContainerFragment newInstance() {

        // Left empty here, so a caller has to put "id" into it before the view is created;
        // otherwise getInt returns 0.
        Bundle args = new Bundle();

        TopicContainerFragment fragment = new TopicContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_topic, container, false);

        int id = getArguments().getInt("id");
        switch (id) {
            // Only 10086 picks TopicRecommendFragment; any other id, 0 included, is passed to
            // TopicOtherFragment.newInstance.
            case 10086:
                loadRootFragment(R.id.fl_base_topic_container, TopicRecommendFragment.newInstance());
                break;
            default:
                loadRootFragment(R.id.fl_base_topic_container, TopicOtherFragment.newInstance(id));
                break;
        }
        return view;
    }
}
