/*
 * Provides a placeholder fragment whose view is just the inflated fragment_gg layout, not attached
 * to the container.
 */
package com.lanvilor.tao.main.fragment.home.handpick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class HandPickPlaceholderFragment extends BaseFragment {

    public static HandPickPlaceholderFragment newInstance() {
        // The arguments bundle is empty but still set, so getArguments returns a bundle rather
        // than null.
        Bundle args = new Bundle();
        HandPickPlaceholderFragment fragment = new HandPickPlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gg, container, false);
    }
}
