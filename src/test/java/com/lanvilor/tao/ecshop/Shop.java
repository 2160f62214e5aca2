package com.lanvilor.tao.ecshop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.ZYChildFirstFragment;
import com.lanvilor.tao.ec.ware.WareDetailActivity;
import com.lanvilor.tao.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.AppRun;

/** What the shop tests share: lists counted and their rows brought into view, fragments found. */
final class Shop {

    private Shop() {
    }

    static int count(View list) {
        return list == null || ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Starts the app, opens the shop tab and there the first recommended ware: 红富士苹果. */
    static WareDetailActivity openFirstWare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        RecyclerView recs = fragment(main, ZYChildFirstFragment.class).getView().findViewById(R.id.rv_zy_child_first_rec);
        AppRun.waitUntil("recommendations", () -> count(recs) == 4);
        AppRun.row(recs, 0).findViewById(R.id.iv_ware_img).performClick();
        WareDetailActivity detail = (WareDetailActivity) AppRun.next(main);
        AppRun.waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().length() > 0);
        return detail;
    }

    /** The view of the dialog shown last, once it is shown. */
    static View dialog(Class<? extends Dialog> type) {
        AppRun.waitUntil(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The activity's fragment of this type, a child fragment's too, once it has a view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        AppRun.waitUntil(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return (T) found[0];
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment fragment : fragments) {
            Fragment hit = type.isInstance(fragment) && fragment.getView() != null ? fragment
                    : fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
