package com.jalrotro.cash.net;

import android.support.annotation.NonNull;

import com.jalrotro.cash.bean.HttpResult;

import e.d.o;
import e.j_2;

/**
 * Builds stream transformers that end a stream on a given lifecycle event. The static one also
 * unwraps HttpResult and sets the threads.
 */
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
    public <T> e.d_2.i<T, T> takeUntilEvent(@NonNull final LifecycleEvent event,
                                            final e.k.c_2<LifecycleEvent> lifecycle) {
        return new e.d_2.i() {
            @Override
            public Object call(Object observable) {
                return transform((e.d_2) observable);
            }

            // Only the exact event passed in ends the source stream. Every other lifecycle event
            // is ignored.
            public e.d_2<T> transform(e.d_2<T> source) {
                return source.s(lifecycle.C(new o() {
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
    public static <T> e.d_2.i<HttpResult<T>, T> unwrapHttpResult(
            final LifecycleEvent event,
            final e.k.c_2<LifecycleEvent> lifecycle) {
        return new e.d_2.i() {
            @Override
            public Object call(Object observable) {
                return transform((e.d_2) observable);
            }

            public e.d_2<T> transform(e.d_2<HttpResult<T>> source) {
                // The filter only ends the stream when the lifecycle source emits the matching
                // event. If it never does, the stream runs to completion.
                e.d_2 lifecycleFilter = lifecycle.C(new o() {
                    @Override
                    public Object call(Object lifecycleEvent) {
                        return matches((LifecycleEvent) lifecycleEvent);
                    }

                    public Boolean matches(LifecycleEvent lifecycleEvent) {
                        return lifecycleEvent.equals(event);
                    }
                });

                return source
                        .n(new o() {
                            @Override
                            public Object call(Object result) {
                                return mapResult((HttpResult<T>) result);
                            }

                            // Code 0 emits result, even when result is null. Any other code
                            // becomes an ApiException carrying the server message, which
                            // ErrorHandlingSubscriber shows as-is.
                            public e.d_2<T> mapResult(HttpResult<T> result) {
                                return result.getCode() == 0
                                        ? RxTransformers.<T>emitValue(result.getResult())
                                        : e.d_2.b(new ApiException(result.getMessage()));
                            }
                        })
                        .s(lifecycleFilter)
                        .d(e.i.e_2.e())
                        .a(e.a.b.a_2.a())
                        .g(e.i.e_2.e())
                        .d(e.a.b.a_2.a());
            }
        };
    }

    /**
     * Emits exactly one value, then completes. If delivering throws, the exception goes to the
     * subscriber's a(Throwable) path instead of propagating.
     */
    private static <T> e.d_2<T> emitValue(final T value) {
        return e.d_2.a(new e.d_2.f() {
            @Override
            public void call(Object o) {
                subscribe((j_2) o);
            }

            public void subscribe(j_2<? super T> subscriber) {
                try {
                    subscriber.a_(value);
                    subscriber.a();
                } catch (Exception e) {
                    subscriber.a(e);
                }
            }
        });
    }


}
