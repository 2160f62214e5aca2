/*
 * Part of the stand-in backend (see StandInServer): runs the app against it under Robolectric,
 * for the start command and the tests: one server a JVM, ApiConfig pointed at it, and waiting
 * on the main looper while answers arrive.
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.prefs.PreferenceHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.lanvilor.tao.daoutil.DBUtil;
import com.lanvilor.tao.daoutil.bean.LoginAccessTokenBean;
import com.lanvilor.tao.daoutil.bean.UserInfoBean;
import com.lanvilor.tao.ec.logistics.net.ApiConfig;
import com.lanvilor.tao.util.click.ClickFilter;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

public final class AppRun {
    private static StandInServer server;

    private AppRun() {
    }

    /**
     * The server, started on first use and seeded afresh; ApiConfig points the app at it. Call it
     * first in a test: it also drops what the application posted to the main looper as it started,
     * the crash handler's loop nested in a main-thread message, which would hold Robolectric's
     * main thread for good. The app starts signed out, whatever an earlier test signed in.
     */
    public static synchronized StandInServer server() throws IOException {
        // An earlier test may end while an answer is on its way, and the app posts it to the main
        // looper, where it would act on that test's screens: it is let in first and dropped.
        long end = System.currentTimeMillis() + 5000;
        while (server != null && (server.open.get() > 0 || System.currentTimeMillis() - server.lastAnswer < 300)
                && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        try {
            // ButterKnife takes clicks again from a post after each one; a post an earlier
            // test left in the queue is dropped with it, so it is run here.
            Field again = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("ENABLE_AGAIN");
            again.setAccessible(true);
            ((Runnable) again.get(null)).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The click filter remembers the last click while each test's clock starts afresh: a
        // click on no view clears it.
        ClickFilter.getInstance().isFiltered(View.NO_ID);
        // Frames wait for the clock, as on a device, instead of running back to back: the home
        // page asks for a new layout on every layout of its app bar.
        ShadowChoreographer.setPaused(true);
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.failing = false;
        server.store.reset();
        synchronized (server.calls) {
            server.calls.clear();
        }
        ApiConfig.getInstance().setBaseUrl(server.baseUrl());
        signOut();
        return server;
    }

    /**
     * Undoes logIn: the preferences, the database and the chat host outlive a test in this JVM, so
     * each test starts signed out.
     */
    private static void signOut() {
        for (String key : new String[]{"isLogin", "autoToken", "userId", "chatName", "chatPwd", "phone"}) {
            PreferenceHelper.getInstance().remove(key);
        }
        DBUtil.getLoginAccessTokenBeanDao().deleteAll();
        DBUtil.getUserInfoBeanDao().deleteAll();
        // The chat host keeps its conversations in memory for the JVM.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations()) {
            EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId());
        }
    }

    /**
     * Starts the app signed in as the stored user userId, as a finished login leaves it: the
     * session in the preferences and the token and user rows in the database.
     */
    public static String logIn(long userId) {
        JSONObject user = server.store.find("users", "userId", userId);
        String token = Accounts.issueToken(server.store, userId);
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.put("isLogin", true);
        prefs.put("autoToken", token);
        prefs.put("userId", userId);
        prefs.put("chatName", user.getString("chatUserName"));
        prefs.put("chatPwd", user.getString("chatPassWord"));
        prefs.put("phone", user.getString("phone"));
        DBUtil.getLoginAccessTokenBeanDao().deleteAll();
        DBUtil.getLoginAccessTokenBeanDao().insert(new LoginAccessTokenBean(null, token, token, user.getString("phone")));
        UserInfoBean info = new UserInfoBean();
        info.setUserId(String.valueOf(userId));
        info.setName(user.getString("nickName"));
        info.setHeader(user.getString("icon"));
        info.setPhoneNumber(user.getString("phone"));
        DBUtil.getUserInfoBeanDao().deleteAll();
        DBUtil.getUserInfoBeanDao().insert(info);
        return token;
    }

    /** Runs the main looper a frame at a time until done holds, for at most 30 s. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            frame();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for ms, letting answers in flight arrive. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            frame();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper and one frame later. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The shown view with the id under root, whichever screen on the stack it belongs to. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view id once it shows. */
    public static void tap(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> shown(root, id) != null);
        shown(root, id).performClick();
        frame();
    }

    /** How many times the app has called the path. */
    public static int calls(StandInServer server, String path) {
        return (int) server.calls.stream().filter(c -> c.path.endsWith(path)).count();
    }

    /** How many rows the list's adapter holds. */
    public static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of row position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the layout up past its footer, as a finger would, to load more: 600 px, or more on a tall layout. */
    public static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.9f;
        float step = Math.max(100f, layout.getHeight() / 10f);
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 112, MotionEvent.ACTION_UP, x, y - 6 * step, 0));
        frame();
    }

    /** Whether a shown text view of the activity reads text. */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The view of the activity's shown fragment of this type, a child fragment's too. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        return fragmentView(activity, type, f -> true);
    }

    /** The same, of the fragment that which picks. */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type, Predicate<Fragment> which) {
        View[] found = new View[1];
        waitUntil(type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type, which)) != null);
        return found[0];
    }

    private static View find(List<Fragment> fragments, Class<? extends Fragment> type, Predicate<Fragment> which) {
        for (Fragment fragment : fragments) {
            View view = type.isInstance(fragment) && !fragment.isRemoving() && which.test(fragment) && fragment.getView() != null
                    ? fragment.getView() : fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type, which) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Starts, in the state a device would, the activity that activity last asked for. */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing was started from " + activity);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void shot(Activity activity, String file) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
