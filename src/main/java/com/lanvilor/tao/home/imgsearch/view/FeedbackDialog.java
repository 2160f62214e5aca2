/*
 * Bottom-anchored dialog that collects feedback on image search results and posts it through
 * UserApiClient. onCreate inflates and binds the layout, styles the two optional-field titles and
 * checks the first option; clicks on the four options, the confirm button and the close icon all
 * route to onViewClicked. The chosen option is tracked in checkedId, and on confirm its label plus
 * any non-empty text fields are sent, with a toast and dismissal on success or on error.
 */
package com.lanvilor.tao.home.imgsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvilor.tao.R;
import com.lanvilor.tao.ec.net.BaseResponse;
import com.lanvilor.tao.ec.net.user.UserApiClient;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * 图搜结果页面的反馈
 */

public class FeedbackDialog extends Dialog {

    @BindView(R.id.tv_feedback_title)
    TextView tvFeedbackTitle;
    @BindView(R.id.tv_confirm_feedback)
    TextView tvConfirmFeedback;
    @BindView(R.id.tv_feedback_content_title)
    TextView tvFeedbackContentTitle;
    @BindView(R.id.et_feedback_content)
    AppCompatEditText etFeedbackContent;
    @BindView(R.id.tv_feedback_phone_title)
    TextView tvFeedbackPhoneTitle;
    @BindView(R.id.et_feedback_phone)
    AppCompatEditText etFeedbackPhone;
    @BindView(R.id.nsl_img_feedback)
    NestedScrollView nslImgFeedback;
    @BindView(R.id.rg_img_feedback)
    RadioGroup rgImgFeedback;
    @BindView(R.id.rb_feedback_1)
    RadioButton rbFeedback1;
    @BindView(R.id.rb_feedback_2)
    RadioButton rbFeedback2;
    @BindView(R.id.rb_feedback_3)
    RadioButton rbFeedback3;
    @BindView(R.id.rb_feedback_4)
    RadioButton rbFeedback4;
    /**
     * Kept to load colors and show toasts after the request returns.
     */
    Context context;

    /**
     * ID of the currently checked option, set in onCreate and changed only by selectOption;
     * confirm reads it to find which label to send.
     */
    private int checkedId;
    /**
     * Holds the in-flight feedback request so a repeated confirm can cancel the earlier one.
     */
    private Subscription subscription;

    public FeedbackDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_feedback);
        // Binding must come before setupTitles and selectDefaultOption, which both use the bound
        // views.
        ButterKnife.bind(this);
        setupTitles();
        selectDefaultOption();
    }

    private void selectDefaultOption() {
        rbFeedback1.setChecked(true);
        checkedId = rbFeedback1.getId();
    }

    private void setupTitles() {
        // One colored suffix is appended to both titles; each builder copies its span on append,
        // so both show it.
        SpannableString notText = new SpannableString("(选填)");
        // The span covers the whole suffix, from 0 to its length, and SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge from taking the color.
        notText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.deep_9_color)), 0, "(选填)"
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder feedbackContentTitle = new SpannableStringBuilder();
        feedbackContentTitle.append("反馈内容");
        feedbackContentTitle.append(notText);
        feedbackContentTitle.append(":");
        SpannableStringBuilder feedbackPhoneTitle = new SpannableStringBuilder();
        feedbackPhoneTitle.append("联系方式");
        feedbackPhoneTitle.append(notText);
        feedbackPhoneTitle.append(":");
        tvFeedbackContentTitle.setText(feedbackContentTitle);
        tvFeedbackPhoneTitle.setText(feedbackPhoneTitle);
    }

    @Override
    public void show() {
        // Attributes are changed after super.show() because the window is set up by then; the
        // dialog then sits at the bottom, spans the full width and is as tall as its content.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's padding lets the full-width layout reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.rb_feedback_1, R.id.rb_feedback_2, R.id.rb_feedback_3, R.id.rb_feedback_4, R.id
            .tv_confirm_feedback, R.id.iv_feedback_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_close:
                dismiss();
                break;
            case R.id.rb_feedback_1:
            case R.id.rb_feedback_2:
            case R.id.rb_feedback_3:
            case R.id.rb_feedback_4:
                selectOption(view.getId());
                break;
            case R.id.tv_confirm_feedback:
                // The checked option is found by checkedId rather than through the RadioGroup,
                // because selection is tracked by hand in selectOption.
                RadioButton selectedRadioButton = (RadioButton) findViewById(checkedId);
                Map<String, Object> feedbackData = new HashMap<>();
                // Example payload with only a phone entered: type 1, question set to the option's
                // label, and phone set; content is left out entirely rather than sent empty.
                feedbackData.put("type", 1);
                feedbackData.put("question", selectedRadioButton.getText().toString());
                if (!etFeedbackContent.getText().toString().isEmpty()) {
                    feedbackData.put("content", etFeedbackContent.getText().toString());
                }
                if (!etFeedbackPhone.getText().toString().isEmpty()) {
                    feedbackData.put("phone", etFeedbackPhone.getText().toString());
                }

                // Unsubscribing the earlier request first stops its callbacks, so only the latest
                // submission shows a toast and dismisses.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }

                subscription = UserApiClient.getInstance().postFeedback(feedbackData, new Subscriber
                        () {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "反馈失败", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response is cast to BaseResponse but not inspected, so any emitted
                        // value counts as success.
                        showResult((BaseResponse) o);
                    }

                    public void showResult(BaseResponse response) {
                        Toast.makeText(context, "反馈成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
                break;
        }
    }

    private void selectOption(@IdRes int id) {
        // Clicking the option already checked does nothing; otherwise the old button is unchecked
        // and the new one checked, keeping exactly one option marked.
        if (checkedId != id) {
            ((RadioButton) findViewById(checkedId)).setChecked(false);
            checkedId = id;
            ((RadioButton) findViewById(checkedId)).setChecked(true);
        }
    }
}
