/*
 * Sends lifecycle events to the message list view model. ON_RESUME calls onResume and ON_PAUSE
 * calls onPause. Other events, and dispatches with onAny set, call nothing.
 */
package com.mj.callapp.ui.gui.chats.messages;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MessageListViewModel_LifecycleAdapter implements GeneratedAdapter {
    final MessageListViewModel mReceiver;

    MessageListViewModel_LifecycleAdapter(MessageListViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }

        // Only the specific-event pass is handled, because the receiver has no methods to run on
        // every event.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // When a logger is given, it can refuse a repeated call of the same method, so the
                // receiver runs only when approveCall returns true. With no logger the call always
                // runs.
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.mReceiver.onResume();
                    return;
                }
            } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onPause", 1))) {
                this.mReceiver.onPause();
                return;
            }
        }

    }
}
