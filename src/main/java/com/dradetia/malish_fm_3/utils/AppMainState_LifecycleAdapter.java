/*
 * Relays lifecycle events to an AppMainState, calling its onMoveToForeground on ON_START and
 * ignoring every other event.
 */
package com.dradetia.malish_fm_3.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppMainState_LifecycleAdapter implements GeneratedAdapter {
    final AppMainState mReceiver;

    AppMainState_LifecycleAdapter(AppMainState receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are dropped because the receiver reacts only to ON_START.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the call is made only if the logger approves this method
            // name.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
