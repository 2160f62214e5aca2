/*
 * Shows the invite screen with a transparent status bar that the layout draws under, and places
 * one of two invite fragments as the root of the invite_fragment container. The lifecycle
 * overrides report post-create, post-resume, start and stop to the NBS agent under the class name
 * before handing on to the superclass.
 */
package com.lanvilor.tao.ec.courtesyrecommended;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.courtesyrecommended.fragment.InviteFirstFragment;
import com.lanvilor.tao.ec.courtesyrecommended.fragment.InviteNormalFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class InviteActivity extends BaseActivity implements TraceFieldInterface{
    /**
     * Chooses the root fragment in initContent; while it is false, as it starts,
     * InviteNormalFragment is loaded instead of InviteFirstFragment.
     */
    private boolean useFirstFragment = false;
    @Override
    protected void initContent() {
        setContentView(R.layout.activity_invite_v2);
        // setStatusBarColor and the system bar background flag exist only from API 21, so older
        // devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Translucent status has to be cleared, and system bar drawing added, for
            // setStatusBarColor to take effect; the two layout flags let the content extend under
            // the now transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (useFirstFragment)
            loadRootFragment(R.id.invite_fragment, InviteFirstFragment.newInstance());
        else
            loadRootFragment(R.id.invite_fragment,InviteNormalFragment.newInstance());
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
