/*
 * Centered confirmation dialog for deleting one saved address, named by the id given at
 * construction. Cancelling, or a touch on the root view, just dismisses it. Confirming dismisses
 * it, notifies an optional OnDeleteConfirmListener, then asks the logistics API to set the
 * address's state to 1 with the current auth headers. When the reply's state is 0, it posts an
 * AddressDeletedEvent on the default EventBus.
 */
package com.lanvilor.tao.ec.address.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.address.c.AddressDeletedEvent;
import com.lanvilor.tao.ec.logistics.net.AuthTokenUtil;
import com.lanvilor.tao.ec.logistics.net.LogisticsApi;
import com.lanvilor.tao.entity.AddressStatusEntity;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class DeleteDialog extends Dialog implements View.OnClickListener {


    /**
     * These fields carry ButterKnife annotations, but the private constructor also looks the views
     * up directly, so they are set even when no binder runs.
     */
    @BindView(R.id.delete_dialog_no) TextView deleteDialogNo;
    @BindView(R.id.delete_dialog_ok) TextView deleteDialogOk;
    @BindView(R.id.delete_dialog_ll) LinearLayout deleteDialogLl;

    private Animation animation;

    private Context context;
    private long addressId;
    private Activity activity;


    /**
     * Chains to the private constructor so the views are inflated and found before the id and
     * activity are stored.
     */
    public DeleteDialog(Activity activity, Context context, long addressId) {
        this(context, R.style.MyDialog);
        this.context = context;
        this.activity = activity;
        this.addressId = addressId;

    }

    private DeleteDialog(Context context, int theme) {
        super(context, theme);
        View contentView = getLayoutInflater().inflate(R.layout.delete_dialog_v2, null);

        deleteDialogNo = (TextView) contentView.findViewById(R.id.delete_dialog_no);
        deleteDialogOk = (TextView) contentView.findViewById(R.id.delete_dialog_ok);
        deleteDialogLl = (LinearLayout) contentView.findViewById(R.id.delete_dialog_ll);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        animation.setInterpolator(new LinearInterpolator());
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        super.setContentView(contentView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        deleteDialogNo.setOnClickListener(this);
        deleteDialogOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.delete_dialog_no:
                dismiss();
                break;
            case R.id.delete_dialog_ok:
                dismiss();
                // The listener fires before the request is sent and whatever its outcome, so it
                // reports the user's choice, not a finished deletion.
                if (listener != null) {
                    listener.onConfirm();
                }
                deleteAddress();
                break;
        }
    }

    /**
     * Sends the request and returns; the result arrives later through the subscriber. Errors are
     * dropped and a non-zero state posts nothing, so without an AddressDeletedEvent the caller
     * cannot tell a failed request from one still pending.
     */
    public void deleteAddress(){

        Subscriber<AddressStatusEntity> subscriber = new Subscriber<AddressStatusEntity>() {
            @Override
            public void onNext(AddressStatusEntity nullResponse) {

                handleStatus(nullResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }


            public void handleStatus(AddressStatusEntity status){
                System.out.println("sdss=="+status);
                if(status .getState()== 0){
                    EventBus.getDefault().post(new AddressDeletedEvent());
                }
            }

        };

        // Passes the address id and the state value 1; the reply's state, not this call, decides
        // whether the event is posted.
        LogisticsApi.getInstance().updateAddressState(subscriber, AuthTokenUtil.getAuthHeaders(),addressId,1);

    }

    public interface OnDeleteConfirmListener{
        void onConfirm();
    }

    private OnDeleteConfirmListener listener;

    public void setListener(OnDeleteConfirmListener listener){
        this.listener = listener;
    }

}
