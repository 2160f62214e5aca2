/*
 * Hosts a single child ZYFragment: it inflates a layout holding a container and fills that
 * container only at lazy init, not when the view is created.
 */
package com.lanvilor.tao.ec;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseFragment;

public class MainSecondFragment extends BaseFragment {
    /**
     * The arguments are an empty bundle; nothing is read back from them.
     */
    public static MainSecondFragment newInstance() {
        Bundle args = new Bundle();
        MainSecondFragment fragment = new MainSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is filled later, in onLazyInitView, not here.
        View view = inflater.inflate(R.layout.fragment_main_second_v2, container, false);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loads the child only when there is no saved state, so a restored fragment does not load
        // it a second time.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_main_second_container, ZYFragment.newInstance());
        }
    }
}
