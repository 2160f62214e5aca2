/*
 * Opens a one-to-one chat screen through several steps. It signs in to the Hyphenate EMClient with
 * a chat name and password read from preferences, unless a session already exists. It then loads
 * groups and conversations and fetches two profiles through VisitorApiClient, first the signed-in
 * user's and then the peer's, caching each in preferences. Only after both succeed is the
 * EaseChatFragment attached and the content shown. DStateLayout switches between loading, error
 * and content, and its retry button starts again from login. One subscription field is shared by
 * the two profile requests and is cancelled before each new request and in onDestroy.
 */
package com.lanvilor.tao.ec.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvilor.tao.R;
import com.lanvilor.tao.base.BaseActivity;
import com.lanvilor.tao.ec.net.visitor.VisitorApiClient;
import com.ethereal.deepstatelayout.DStateLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;

import rx.Subscriber;
import rx.Subscription;

public class EcChatActivity extends BaseActivity {
    /**
     * Static handle on the live screen, set in initContent and cleared in onDestroy.
     */
    public static EcChatActivity instance = null;
    /**
     * Created in initContent but added to the layout only once the peer profile loads; after that
     * it also receives back presses.
     */
    private EaseChatFragment chatFragment;
    /**
     * Both are read once in initContent and reused by every retry, so a retry never re-reads
     * preferences.
     */
    private String chatName, chatPassword;
    /**
     * Set true once the chat fragment is attached, and onBackPressedSupport uses it to pick who
     * handles back.
     */
    private boolean fragmentShown = false;
    private EaseUser peerUser;
    private EaseUser chatUser;
    /**
     * The peer's id from the launching intent; it keys the peer profile request and its cache
     * entry, and onNewIntent compares against it.
     */
    String userId;

    /**
     * Wraps the same container that later hosts the chat fragment.
     */
    DStateLayout stateLayout;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_ec_chat_v2);
        stateLayout = DStateLayout.wrap(findViewById(R.id.fl_ec_chat_content));
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole sequence; with a live session this skips login and goes
                // straight to the profile requests.
                loginChat();
            }
        });
        instance = this;
        // getExtras() returns null when the intent has no extras, so the caller must always supply
        // a "userId" extra.
        userId = getIntent().getExtras().getString("userId");
        chatFragment = new EaseChatFragment();
        // The chat fragment gets the launching intent's extras as its arguments, so whatever chat
        // settings the caller passed reach it unchanged.
        chatFragment.setArguments(getIntent().getExtras());
        com.common.prefs.PreferenceHelper pref = com.common.prefs.PreferenceHelper.getInstance();
        // Lowercased once here, so the login, the "UserName" entry and the profile request all use
        // the same case.
        chatName = pref.getString("chatName").toLowerCase();
        chatPassword = pref.getString("chatPwd");
        loginChat();
    }

    private void loginChat() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            loadChatUser();
        } else {
            stateLayout.showLoading();
            // Written before the login result is known, so it is stored even when login then
            // fails.
            com.common.prefs.PreferenceHelper.getInstance().putString("UserName",chatName);
            // The success path and the failure branch switch to the UI thread before touching views.
            EMClient.getInstance().login(chatName, chatPassword, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // Loaded on the callback's own thread, before switching to the UI thread.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The login reply can arrive after the screen is gone; this check
                            // keeps a destroyed screen from starting a profile request.
                            if (!destroyed) {
                                loadChatUser();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, final String message) {
                    // Any error whose message contains "already" is handled like a successful
                    // login and moves on to the profile requests.
                    if (message.contains("already")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (!destroyed) {
                                    loadChatUser();
                                }
                            }
                        });
                    } else {
                        System.out.println(message);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The error view's retry button calls loginChat again, which is
                                // the only way forward from here.
                                stateLayout.showError();
                                Toast.makeText(getApplicationContext(), "login failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }

    }


    private void loadChatUser() {
        // Cancels whatever request is still pending, so at most one profile request is live at a
        // time.
        cancelSubscription();
        subscription = VisitorApiClient.getInstance().getChatUserInfo(chatName.toLowerCase(), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failure at this step shows the error view, and retry restarts from login, not
                // from this request.
                stateLayout.showError();
            }

            @Override
            public void onNext(Object o) {
                handleUserInfo((ChatUserInfo) o);
            }

            public void handleUserInfo(ChatUserInfo chatInfo) {
                // State 0 counts as success; any other value stops the chain and shows the error
                // view.
                if (chatInfo.getState() == 0) {
                    // Cache nickname and avatar as "nickname##icon" under the user's id
                    com.common.prefs.PreferenceHelper.getInstance().putString(chatName.toLowerCase(), chatInfo.getData().getNickName()+"##"+chatInfo.getData().getIcon());
                 System.out.println("uuid"+chatName+"      "+chatInfo.getData().getNickName()+"##"+chatInfo.getData().getIcon());
                    // Chained, so the peer profile is requested only after the user's own profile
                    // is cached.
                    loadPeerUser();
                } else {
                    stateLayout.showError();
                }
            }
        });

    }

    private void loadPeerUser() {
        cancelSubscription();
        // Unlike chatName, userId is passed exactly as it came in the intent, without lowercasing.
        subscription = VisitorApiClient.getInstance().getChatUserInfo(userId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                stateLayout.showError();
            }

            @Override
            public void onNext(Object o) {
                handleUserInfo((ChatUserInfo) o);
            }

            public void handleUserInfo(ChatUserInfo chatInfo) {
                if (chatInfo.getState() == 0) {
                    peerUser  = new EaseUser(userId);
                    com.common.prefs.PreferenceHelper.getInstance().putString(userId, chatInfo.getData().getNickName()+"##"+chatInfo.getData().getIcon());

                    // The fragment goes into the wrapped container only on this path; until then
                    // the state layout covers it.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_ec_chat_content, chatFragment).commit();
                    System.out.println("uuid1"+chatName+"      "+chatInfo.getData().getNickName()+"##"+chatInfo.getData().getIcon());

                    // From here on, onBackPressedSupport forwards back presses to the chat
                    // fragment.
                    fragmentShown = true;
                    stateLayout.showContent();
                } else {
                    stateLayout.showError();
                }
            }
        });

    }

    /**
     * One slot shared by loadChatUser and loadPeerUser; each replaces it, and cancelSubscription
     * ends whichever request is current.
     */
    private Subscription subscription;

    /**
     * Set in onDestroy and read inside the login callbacks after they switch to the UI thread.
     */
    private boolean destroyed = false;

    private void cancelSubscription() {
        // Null until the first profile request starts, so calling this before then does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Set before cancelling, so any login callback still queued on the UI thread sees it and
        // skips loading.
        destroyed = true;
        cancelSubscription();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        String uuid = intent.getStringExtra("userId");
        // Same peer: the current screen is kept. A different peer, or a missing extra (uuid null
        // makes equals false), finishes this screen and relaunches with the new intent, so
        // initContent runs with the new id. For example, a screen open for "a" that gets an intent
        // for "b" closes and reopens for "b".
        if (userId.equals(uuid)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // While loading or showing the error view, the fragment is not attached, so back falls
        // through to the base class.
        if (fragmentShown) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressedSupport();
        }

    }

    /**
     * Returns the id taken from the launching intent, the same value onNewIntent compares against.
     */
    public String getPeerUserId() {
        return userId;
    }
}
