package com.jalrotro.cash.util;

import android.support.annotation.CheckResult;

import e.d_2;
import e.k.c_2;
import e.k.e_2;
import e.k.f;

public class RxBus {

    private RxBus() {
        // No instances.
        throw new AssertionError("No instances.");
    }

    private static final f<Object, Object> subject = new e_2<>(c_2.I());

    public static void send(Object o) {
        subject.a_(o);
    }

    @CheckResult
    public static d_2<Object> asObservable() {
        return subject;
    }

}
