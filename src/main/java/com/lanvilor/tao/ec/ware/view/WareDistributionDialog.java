/*
 * Shows a bottom-sheet dialog built from dialog_ware_distribution_v2. Once the views are bound in
 * onCreate, its title_content text is filled with a fixed string. Tapping the dis_iv image, wired
 * through ButterKnife's @OnClick, closes it.
 */
package com.lanvilor.tao.ec.ware.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;

public class WareDistributionDialog extends Dialog {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_second_tv)
    TextView titleSecondTv;
    @BindView(R.id.dis_iv)
    ImageView disIv;
    @BindView(R.id.dis_title)
    TextView disTitle;
    @BindView(R.id.rl_dis)
    RelativeLayout rlDis;
    private Context context;

    public WareDistributionDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ware_distribution_v2);
        // Binding has to happen before titleContent is used, because until then the field is null.
        ButterKnife.bind(this);
        titleContent.setText("(港澳台、北京市、西藏自治区、新疆维吾尔自治区、宁夏回族自治区、内蒙古等)");
    }

    @Override
    public void show() {
        // The attributes are adjusted after super.show() and written back with setAttributes. This
        // docks the sheet at the bottom with full width, content height and no decor padding.
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    @OnClick(R.id.dis_iv)
    public void onViewClicked() {
        dismiss();
    }
}
