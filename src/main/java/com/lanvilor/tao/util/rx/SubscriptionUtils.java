package com.lanvilor.tao.util.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the app's long-lived subscriptions together, and ends one of them safely.
 */
public class SubscriptionUtils {

    private static final CompositeSubscription subscriptions = new CompositeSubscription();

    public static void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Ends the subscription, if it is still running, and forgets it. Null is ignored.
     */
    public static void unsubscribe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscriptions.remove(subscription);
    }
}
