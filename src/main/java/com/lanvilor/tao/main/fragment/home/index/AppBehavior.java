/*
 * Customizes an AppBarLayout behavior so the bar accepts drag gestures in every state, by
 * installing a drag callback whose check never refuses. The (Context, AttributeSet) constructor is
 * the form used when a behavior is named in a layout.
 */
package com.lanvilor.tao.main.fragment.home.index;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class AppBehavior extends AppBarLayout.Behavior {

    public AppBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app bar may always be dragged
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

}
