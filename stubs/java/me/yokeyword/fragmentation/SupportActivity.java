/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), which no registry here serves: the
 * activity side of its single-activity fragment navigation, with only the members the app calls.
 * Fragments started with start() are stacked in the container of the root fragment and are
 * popped back in order; back presses go to the top fragment first.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class SupportActivity extends AppCompatActivity {
    /** Names the back stack entries that start() adds. */
    private static final String STARTED = "fragmentation:";
    private int containerId;
    final List<FragmentLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        this.containerId = containerId;
        loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Puts toFragment in the container in place of what it holds; addToBackStack keeps the
     * replaced fragments to come back to.
     */
    public void replaceLoadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack) {
        this.containerId = containerId;
        toFragment.containerId = containerId;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, toFragment, toFragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(toFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    static void loadRoot(FragmentManager manager, int containerId, SupportFragment toFragment) {
        toFragment.containerId = containerId;
        manager.beginTransaction().replace(containerId, toFragment, toFragment.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * Opens toFragment above the current top fragment, in the root container.
     */
    public void start(SupportFragment toFragment) {
        SupportFragment top = topOf(getSupportFragmentManager());
        int id = top != null && top.containerId != 0 ? top.containerId : containerId;
        toFragment.containerId = id;
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(id, toFragment, toFragment.getClass().getName())
                .addToBackStack(STARTED + toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Pops the top fragment that start() opened, handing its result to the fragment that asked.
     */
    public void pop() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() == 0) {
            return;
        }
        SupportFragment top = topOf(manager);
        manager.popBackStackImmediate();
        if (top != null && top.resultTarget != null) {
            top.resultTarget.onFragmentResult(top.requestCode, top.resultCode, top.resultData);
        }
    }

    /**
     * The fragment on top: the last shown one, looked for down through the child fragments.
     */
    public SupportFragment getTopFragment() {
        SupportFragment top = topOf(getSupportFragmentManager());
        SupportFragment child = top;
        while (child != null) {
            top = child;
            child = topOf(child.getChildFragmentManager());
        }
        return top;
    }

    private static SupportFragment topOf(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    public void registerFragmentLifecycleCallbacks(FragmentLifecycleCallbacks callbacks) {
        lifecycleCallbacks.add(callbacks);
    }

    /**
     * What back does when no fragment takes it: pops a started fragment, or else closes.
     */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 0 && String.valueOf(manager.getBackStackEntryAt(count - 1).getName()).startsWith(STARTED)) {
            pop();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        while (top != null) {
            if (top.onBackPressedSupport()) {
                return;
            }
            top = top.getParentFragment() instanceof SupportFragment ? (SupportFragment) top.getParentFragment() : null;
        }
        onBackPressedSupport();
    }
}
