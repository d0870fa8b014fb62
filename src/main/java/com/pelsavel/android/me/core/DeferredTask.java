/*
 * Runnable that holds up to three untyped arguments and, by type, either shows a draw ad or
 * delivers an HTTP result to a Callback.
 */
package com.pelsavel.android.me.core;

import android.app.Activity;
import android.view.ViewGroup;

import http.CallAdapters;
import http.Callback;
import http.Response;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class DeferredTask implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public DeferredTask(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        first = obj1;
        second = obj2;
        third = obj3;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> AdLoaders.invokeDrawAdShow((Function2) first, (Activity) second, (ViewGroup) third);
            default -> {
                // Cancellation is checked when the task runs, not when it was built, so a call
                // cancelled in between gets onFailure with an IOException instead of the stored
                // response.
                CallAdapters.ForwardingCall call = ((CallAdapters.ForwardingCall.DelegateCallback) first).call;
                if (call.delegate.isCanceled()) {
                    ((Callback) second).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) second).onResponse(call, (Response) third);
                }
            }
        }
    }
}
