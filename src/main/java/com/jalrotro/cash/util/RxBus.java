/*
 * A process-wide event bus: send pushes any object to every subscriber of asObservable at that
 * moment. Subscribers see only events sent after they subscribe.
 */
package com.jalrotro.cash.util;

import android.support.annotation.CheckResult;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private RxBus() {
        // No instances.
        throw new AssertionError("No instances.");
    }

    /**
     * SerializedSubject lets send be called from several threads without overlapping onNext calls
     * reaching subscribers.
     */
    private static final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static void send(Object o) {
        subject.onNext(o);
    }

    @CheckResult
    public static Observable<Object> asObservable() {
        return subject;
    }

}
