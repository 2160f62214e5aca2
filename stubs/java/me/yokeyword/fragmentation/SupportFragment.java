/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves: the
 * fragment side of its navigation (start, start for a result, pop, lazy init on first show,
 * back handling), with only the members the app calls.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class SupportFragment extends Fragment {
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;

    protected SupportActivity _mActivity;
    int containerId;
    SupportFragment resultTarget;
    int requestCode;
    int resultCode = RESULT_CANCELED;
    Bundle resultData;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (FragmentLifecycleCallbacks callbacks : _mActivity.lifecycleCallbacks) {
            callbacks.onFragmentCreated(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !isHidden()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        for (FragmentLifecycleCallbacks callbacks : _mActivity.lifecycleCallbacks) {
            callbacks.onFragmentSupportVisible(this);
        }
    }

    /**
     * Runs once, when the fragment is first shown to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * @return true when the fragment took the back press.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportActivity.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    public void start(SupportFragment toFragment) {
        _mActivity.start(toFragment);
    }

    /**
     * Puts toFragment in this fragment's place, in the same container.
     */
    public void replaceFragment(SupportFragment toFragment, boolean addToBackStack) {
        toFragment.containerId = containerId;
        android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(((android.view.View) getView().getParent()).getId(), toFragment, toFragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(toFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.resultTarget = this;
        toFragment.requestCode = requestCode;
        _mActivity.start(toFragment);
    }

    /**
     * Opens toFragment in place of this one.
     */
    public void startWithPop(SupportFragment toFragment) {
        // This stub pops first and then starts, in two separate transactions. Fragmentation starts
        // the new fragment and then removes this one.
        _mActivity.pop();
        _mActivity.start(toFragment);
    }

    /**
     * This stub pops the top fragment of the activity's manager, whichever fragment that is;
     * Fragmentation pops the back stack of this fragment's own FragmentManager.
     */
    public void pop() {
        _mActivity.pop();
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
