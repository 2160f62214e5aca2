/*
 * Declares a CoordinatorLayout behavior with no overrides, so it keeps every base default.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.support.design.widget.CoordinatorLayout;

public class RecyclerViewBehavior extends CoordinatorLayout.Behavior{
}
