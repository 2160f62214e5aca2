/*
 * Fragment that only inflates the fragment_gg layout and returns it, with no view binding or data
 * loading.
 */
package com.lanvilor.tao.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class HomeTabFragment extends BaseFragment {

    /**
     * Attaching an empty Bundle means getArguments returns a non-null Bundle later.
     */
    public static HomeTabFragment newInstance() {
        Bundle args = new Bundle();
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gg, container, false);
        return view;
    }
}
