/*
 * Fragment that shows a fixed home layout and has no logic of its own. newInstance attaches an
 * empty argument Bundle, onCreateView inflates the layout and keeps its root in rootView, and
 * onActivityCreated only defers to the base class.
 */
package com.lanvilor.tao.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class HomeZeroFragment extends BaseFragment {

    private View rootView;

    public static HomeZeroFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeZeroFragment fragment = new HomeZeroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home_zero, container, false);
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
