package com.lanvilor.tao.community.emotion.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the emoji panel's fragments. newInstance hands the bundle over as the fragment's
 * arguments, which subclasses read through args once the fragment is created.
 */
public class BaseEmotionFragment extends Fragment {

    protected Bundle args;

    public static <T extends BaseEmotionFragment> T newInstance(Class<T> fragmentClass, Bundle args) {
        try {
            T fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + fragmentClass.getName(), e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() == null ? new Bundle() : getArguments();
    }
}
