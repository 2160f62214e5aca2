/*
 * Picks which child fragment fills its container from the "id" argument: id 0 gives
 * ZYChildFirstFragment, any other id gives ZYChildOtherFragment with that id.
 */
package com.lanvilor.tao.ec;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class ZYBaseChildFragment extends BaseFragment {
    public static ZYBaseChildFragment newInstance() {
        Bundle args = new Bundle();
        ZYBaseChildFragment fragment = new ZYBaseChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zy_base_child_v2, container, false);
        // getLong returns 0 when "id" is missing, so an instance made by newInstance, whose bundle
        // is empty, loads the first child.
        long id =getArguments().getLong("id");
        // This check guards the whole switch, so a recreated view whose container already holds a
        // child loads nothing.
        if (getChildFragmentManager().findFragmentById(R.id.fl_zy_base_child_container) == null)
        switch (id+""){
            case "0":
                loadRootFragment(R.id.fl_zy_base_child_container, ZYChildFirstFragment.newInstance());
                break;
            default:
                loadRootFragment(R.id.fl_zy_base_child_container, ZYChildOtherFragment.newInstance(id));
                break;
        }
        return view;
    }
}
