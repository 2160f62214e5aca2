/*
 * TextSwitcher that cycles through a list of texts one line at a time, sliding each new line up,
 * and reports taps with the index of the line on show. Setup must follow an order. setAnimTime
 * installs the view factory and animations, and setTextStillTime creates the Handler that drives
 * the loop. Only after that can start and stop be called, since both post to that handler.
 * setTextList may be called at any time and restarts the cycle from the first item.
 */
package com.lanvilor.tao.main.fragment.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanvilor.tao.R;

import java.util.ArrayList;
import java.util.List;

public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    private Handler handler;
    //显示的集合
    private ArrayList<CharSequence> textList;

    private Context context;

    // 字体大小
    private float textSize = 12;
    // 文字内边距
    private int padding = 0;
    // 字体颜色
    private int textColor;
    // 记录第几页
    private int currentIndex = -1;

    private OnItemClickListener onItemClickListener;

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textColor = this.context.getResources().getColor(R.color.deep_normal_color);
        textList = new ArrayList<>();
    }

    public RxTextViewVertical(Context context) {
        this(context, null);
        this.context = context;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Values are read in makeView, and setFactory calls makeView at once for both child views, so
     * this must run before setAnimTime to take effect.
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    /**
     * 设置切换动画时间
     *
     * @param time ms单位
     */
    public void setAnimTime(long time) {
        setFactory(this);
        // The time value doubles as the pixel distance: with 300, the new line starts 300px below
        // and slides to 0 over 300ms, while the old line moves to -300px.
        Animation in = new TranslateAnimation(0, 0, time, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -time);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 停留时间
     *
     * @param time ms单位
     */
    public void setTextStillTime(final long time) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START:
                        if (textList.size() > 0) {
                            // The index grows without bound and is wrapped by modulo: with 3
                            // texts, successive ticks show 0, 1, 2, 0 and so on.
                            currentIndex++;
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        // The tick is rescheduled even when the list is empty, so the loop keeps
                        // running until a stop message arrives.
                        handler.sendEmptyMessageDelayed(MSG_START, time);
                        break;
                    case MSG_STOP:
                        // This cancels the pending tick. currentIndex is kept, so a later start
                        // resumes with the next item.
                        handler.removeMessages(MSG_START);
                        break;
                }
            }
        };
    }

    public void setTextList(List<CharSequence> textList) {
        this.textList.clear();
        this.textList.addAll(textList);
        // The index is set to -1 so the next tick shows item 0 and taps are ignored until then.
        currentIndex = -1;
    }

    public void start() {
        handler.sendEmptyMessage(MSG_START);
    }

    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        textView.setClickable(true);
        //点击事件
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentIndex is -1 before the first tick, so taps then are dropped; the modulo
                // maps the running count back to a list position.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    onItemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return textView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
