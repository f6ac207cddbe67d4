/*
 * Bridges long clicks to a shared LongClickHandler, tagging each call with the view id fixed at
 * construction.
 */
package com.mj.callapp.generated.callback;

import android.view.View;

public final class LongClickCallback implements View.OnLongClickListener {
    final LongClickHandler handler;
    final int viewId;

    public LongClickCallback(LongClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public boolean onLongClick(View view) {
        // The handler's boolean goes straight back to Android, where true marks the long click as
        // consumed.
        return this.handler.handleLongClick(this.viewId, view);
    }

    public interface LongClickHandler {
        boolean handleLongClick(int viewId, View view);
    }
}
