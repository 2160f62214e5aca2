/*
 * Stand-in for Fragmentation's fragment lifecycle callbacks (me.yokeyword.fragmentation.helper),
 * not served here: an activity registers one to hear when its fragments are created and shown.
 */
package me.yokeyword.fragmentation.helper;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public class FragmentLifecycleCallbacks {

    public void onFragmentSupportVisible(SupportFragment fragment) {
    }

    public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
    }
}
