/*
 * Reusable Rx transformers that end a stream when a matching LifecycleEvent is published.
 * unwrapHttpResult also unwraps HttpResult, moves work to the io scheduler and delivers on the
 * main thread. A non-zero code becomes an ApiException, which ErrorHandlingSubscriber then
 * reports.
 */
package com.jalrotro.cash.net;

import android.support.annotation.NonNull;

import com.jalrotro.cash.bean.HttpResult;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class RxTransformers {
    /**
     * 当 lifecycle 发出与 event 相同的事件时终止源 Observable
     *
     * @param event     生命周期
     * @param lifecycle 生命周期控制器
     * @param <T>       数据类型
     * @return 回调控制器
     */
    @NonNull
    public <T> Observable.Transformer<T, T> takeUntilEvent(@NonNull final LifecycleEvent event,
                                            final PublishSubject<LifecycleEvent> lifecycle) {
        // A raw Transformer is used and each call is forwarded to a typed transform method, with
        // casts bridging the generic types.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable) observable);
            }

            public Observable<T> transform(Observable<T> source) {
                // takeFirst emits the first lifecycle event equal to event, and takeUntil then
                // unsubscribes from the source and completes. Because lifecycle is a
                // PublishSubject, an event published before subscribing is missed and does not end
                // the stream.
                return source.takeUntil(lifecycle.takeFirst(new Func1() {
                    @Override
                    public Object call(Object lifecycleEvent) {
                        return matches((LifecycleEvent) lifecycleEvent);
                    }

                    public Boolean matches(LifecycleEvent lifecycleEvent) {
                        return lifecycleEvent.equals(event);
                    }
                }));
            }
        };

    }


    /**
     * 拆解 HttpResult：code 为 0 时发出 result，否则发出 ApiException；lifecycle 发出 event 时终止
     * @param event  生命周期
     * @param lifecycle 生命周期控制器
     * @param <T> 返回对象泛型
     * @return 回调控制器
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> unwrapHttpResult(
            final LifecycleEvent event,
            final PublishSubject<LifecycleEvent> lifecycle) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return transform((Observable) observable);
            }

            public Observable<T> transform(Observable<HttpResult<T>> source) {
                // This builds the same lifecycle stop signal as takeUntilEvent, inline, because
                // this method is static.
                Observable lifecycleFilter = lifecycle.takeFirst(new Func1() {
                    @Override
                    public Object call(Object lifecycleEvent) {
                        return matches((LifecycleEvent) lifecycleEvent);
                    }

                    public Boolean matches(LifecycleEvent lifecycleEvent) {
                        return lifecycleEvent.equals(event);
                    }
                });

                return source
                        .flatMap(new Func1() {
                            @Override
                            public Object call(Object result) {
                                return mapResult((HttpResult<T>) result);
                            }

                            public Observable<T> mapResult(HttpResult<T> result) {
                                // Code 0 emits the result and then completes. Any other code fails
                                // the stream with ApiException(message), so for example code 1
                                // with the text "x" reaches onError with message "x".
                                return result.getCode() == 0
                                        ? RxTransformers.<T>emitValue(result.getResult())
                                        : Observable.error(new ApiException(result.getMessage()));
                            }
                        })
                        .takeUntil(lifecycleFilter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits exactly one value, then completes. If delivering throws, the exception goes to the
     * subscriber's onError(Throwable) path instead of propagating.
     */
    private static <T> Observable<T> emitValue(final T value) {
        // Emits value, including null, and then completes. An exception thrown from the
        // subscriber's onNext or onCompleted is caught and passed to its onError instead of being
        // thrown to the caller.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }


}
