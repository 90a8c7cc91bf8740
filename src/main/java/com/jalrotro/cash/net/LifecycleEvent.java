/*
 * Lifecycle stages pushed into a PublishSubject so RxTransformers can end a stream at a chosen
 * stage.
 */
package com.jalrotro.cash.net;

/**
 * 生命周期
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
