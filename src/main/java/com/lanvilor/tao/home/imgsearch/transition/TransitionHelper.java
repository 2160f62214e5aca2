/*
 * Plays a shared-view transition between two activities in place of the platform's default window
 * animation. The start methods measure the caller's views, attach the measurements to the intent
 * under EXTRA_TRANSITION_OPTIONS and launch with the window animation suppressed. In the started
 * activity, playEnterTransition reads that list back and animates each view with a matching ID
 * from the old bounds to its own layout. playExitTransition animates them back to the old bounds
 * and finishes the activity after the duration. The overloads only fill in DEFAULT_DURATION or a
 * null interpolator before reaching the forms with every argument.
 */
package com.lanvilor.tao.home.imgsearch.transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * 转换过渡动画
 */

public class TransitionHelper {

    /**
     * 传递过渡动画需要的属性的key
     */
    public static final String EXTRA_TRANSITION_OPTIONS = "easy_transition_options";

    /**
     * 默认动画时长
     */
    public static final long DEFAULT_DURATION = 1000L;

    /**
     * 启动一个具有转场动画的Activity
     */
    public static void startWithTransition(Intent intent, EasyTransitionOptions options) {
        // Measurement happens before startActivity so it records the views as currently shown in
        // the launching activity.
        options.captureViewAttrs();
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getViewAttrs());
        Activity activity = options.getActivity();
        activity.startActivity(intent);
        // overridePendingTransition applies to the start call just made, so it must follow it;
        // zero for both leaves the custom enter animation as the only visible motion.
        activity.overridePendingTransition(0, 0); //取消默认的过渡动画
    }

    /**
     * 启动一个具有转场动画的Activity，并等待其返回结果
     */
    public static void startForResultWithTransition(Intent intent, int requestCode, EasyTransitionOptions options) {
        options.captureViewAttrs();
        intent.putParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS, options.getViewAttrs());
        Activity activity = options.getActivity();
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0); //取消默认的过渡动画
    }

    /**
     * 播放进入Activity的转场动画
     *
     * @param duration           动画时长
     * @param listener           转场动画的监听器
     * @param customInterpolator 自定义动画的插值模式
     */
    public static void playEnterTransition(Activity activity,
                                           long duration,
                                           TimeInterpolator customInterpolator,
                                           Animator.AnimatorListener listener) {
        // Yields null when the intent carries no list, which animateEnter treats as nothing to
        // animate.
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs = activity.getIntent()
                .getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);
        animateEnter(activity, viewAttrs, duration, customInterpolator, listener);
    }

    /**
     * 播放进入Activity的转场动画
     *
     * @param duration 动画时长
     * @param listener 转场动画的监听器
     */
    public static void playEnterTransition(Activity activity, long duration, Animator.AnimatorListener listener) {
        playEnterTransition(activity, duration, null, listener);
    }

    /**
     * 播放进入Activity的转场动画
     *
     * @param customInterpolator 自定义动画的插值模式
     * @param listener           转场动画的监听器
     */
    public static void playEnterTransition(Activity activity,
                                           TimeInterpolator customInterpolator,
                                           Animator.AnimatorListener listener) {
        playEnterTransition(activity, DEFAULT_DURATION, customInterpolator, listener);
    }

    /**
     * 播放进入Activity的转场动画
     *
     * @param listener 转场动画的监听器
     */
    public static void playEnterTransition(Activity activity, Animator.AnimatorListener listener) {
        playEnterTransition(activity, DEFAULT_DURATION, null, listener);
    }

    /**
     * 播放进入Activity的转场动画
     */
    public static void playEnterTransition(Activity activity) {
        playEnterTransition(activity, DEFAULT_DURATION, null, null);
    }

    /**
     * 动画进入
     *
     * @param duration           动画时长
     * @param customInterpolator 自定义动画的插值模式
     * @param listener           转场动画的监听器
     */
    private static void animateEnter(final Activity activity,
                                     ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs,
                                     final long duration,
                                     final TimeInterpolator customInterpolator,
                                     final Animator.AnimatorListener listener) {
        // With no recorded views the method returns without changing any view and without ever
        // calling the listener.
        if (viewAttrs == null || viewAttrs.size() == 0) {
            return;
        }
        for (final EasyTransitionOptions.ViewAttrs attrs : viewAttrs) {
            // Matching is by ID only, so the entering layout must reuse the source views' IDs for
            // a view to animate.
            final View view = activity.findViewById(attrs.id);
            if (view == null) {
                //如果没有在指定的视图中查找到对应ID的视图则跳过
                continue;
            }
            // Waiting for the first pre-draw means layout has run, so getWidth, getHeight and the
            // screen location are real values before the start transform is computed.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the transform and animation are set up once, not on every
                    // later frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // A top-left pivot keeps the view's top-left corner fixed while scaling, so
                    // translating that corner to the recorded x and y lines the whole view up with
                    // the old bounds.
                    view.setPivotX(0f);
                    view.setPivotY(0f);
                    // Example: recorded width 100 over a laid-out width 400 gives scaleX 0.25, and
                    // recorded x 40 with the view at screen x 0 gives translationX 40, so the
                    // first frame draws the view where and as large as the source view was.
                    view.setScaleX(attrs.width / view.getWidth());
                    view.setScaleY(attrs.height / view.getHeight());
                    view.setTranslationX(attrs.x - location[0]);
                    view.setTranslationY(attrs.y - location[1]);
                    // Animates back to identity so the view ends at its own layout position and
                    // size; the same listener is attached to every matched view's animator, so it
                    // hears one set of events per view.
                    view.animate()
                            .scaleX(1)
                            .scaleY(1)
                            .translationX(0)
                            .translationY(0)
                            .setDuration(duration)
                            .setInterpolator(customInterpolator)
                            .setListener(listener);
                    // Returning true lets this frame draw with the start transform already
                    // applied.
                    return true;
                }
            });
        }
    }

    /**
     * 播放退出动画
     *
     * @param duration           动画时长
     * @param customInterpolator 自定义动画的插值模式
     */
    public static void playExitTransition(Activity activity, long duration, TimeInterpolator customInterpolator) {
        // Reads the same extra as the enter path, so the exit returns views to the bounds recorded
        // in the launching activity.
        ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs = activity.getIntent()
                .getParcelableArrayListExtra(EXTRA_TRANSITION_OPTIONS);
        animateExit(activity, viewAttrs, duration, customInterpolator);
    }

    /**
     * 播放退出动画
     *
     * @param customInterpolator 自定义动画的插值模式
     */
    public static void playExitTransition(Activity activity, TimeInterpolator customInterpolator) {
        playExitTransition(activity, DEFAULT_DURATION, customInterpolator);
    }

    /**
     * 播放退出动画
     *
     * @param duration 动画时长
     */
    public static void playExitTransition(Activity activity, long duration) {
        playExitTransition(activity, duration, (TimeInterpolator) null);
    }

    /**
     * 播放退出动画
     */
    public static void playExitTransition(Activity activity) {
        playExitTransition(activity, DEFAULT_DURATION, (TimeInterpolator) null);
    }

    /**
     * 播放退出动画，动画结束后关闭Activity
     *
     * @param duration           动画时长
     * @param customInterpolator 自定义动画的插值模式
     */
    private static void animateExit(final Activity activity,
                                    ArrayList<EasyTransitionOptions.ViewAttrs> viewAttrs,
                                    final long duration,
                                    final TimeInterpolator customInterpolator) {
        // With no recorded views nothing animates and the delayed finish below is never posted, so
        // the activity stays open.
        if (viewAttrs == null || viewAttrs.size() == 0) {
            return;
        }
        for (EasyTransitionOptions.ViewAttrs attrs : viewAttrs) {
            View view = activity.findViewById(attrs.id);
            if (view == null) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Mirrors the enter setup in reverse: the same top-left pivot, with the recorded
            // bounds as end values instead of start values.
            view.setPivotX(0f);
            view.setPivotY(0f);
            // view.animate() returns the view's single animator, so setListener(null) drops any
            // enter listener still attached and it is not called again for the exit.
            view.animate()
                    .scaleX(attrs.width / view.getWidth())
                    .scaleY(attrs.height / view.getHeight())
                    .translationX(attrs.x - location[0])
                    .translationY(attrs.y - location[1])
                    .setInterpolator(customInterpolator)
                    .setListener(null)
                    .setDuration(duration);
        }

        // The window's decor view only serves to post the delayed finish; a delay equal to
        // duration closes the activity as the animations end.
        final View view = activity.getWindow().getDecorView();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // Zero for both animations after finish suppresses the default close animation,
                // leaving the shrink back as the only visible exit.
                activity.overridePendingTransition(0, 0);
            }
        }, duration);
    }
}
