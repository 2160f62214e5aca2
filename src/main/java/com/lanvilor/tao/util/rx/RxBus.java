package com.lanvilor.tao.util.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus on RxJava. Events are delivered by their class. The last event of each class is
 * kept (sticky), so a screen that subscribes after the post still receives it, until
 * removeSticky, unregister or clear drops it. unregister also ends the subscriptions to a type.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Map<Class<?>, Subject<Object, Object>> subjects = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    private synchronized Subject<Object, Object> subjectOf(Class<?> type) {
        Subject<Object, Object> subject = subjects.get(type);
        if (subject == null) {
            subject = new SerializedSubject<>(PublishSubject.create());
            subjects.put(type, subject);
        }
        return subject;
    }

    public void post(Object event) {
        stickyEvents.put(event.getClass(), event);
        subjectOf(event.getClass()).onNext(event);
    }

    /**
     * The events of the type: the kept one first, if any, then each one posted.
     */
    public <T> Observable<T> toObservable(final Class<T> type) {
        Observable<T> events = subjectOf(type).ofType(type);
        Object sticky = stickyEvents.get(type);
        return sticky == null ? events : events.startWith(type.cast(sticky));
    }

    public void removeSticky(Class<?> type) {
        stickyEvents.remove(type);
    }

    /**
     * Ends every subscription to the type and drops its kept event.
     */
    public synchronized void unregister(Class<?> type) {
        stickyEvents.remove(type);
        Subject<Object, Object> subject = subjects.remove(type);
        if (subject != null) {
            subject.onCompleted();
        }
    }

    /**
     * Drops every kept event; subscriptions go on receiving new posts.
     */
    public void clear() {
        stickyEvents.clear();
    }
}
