/*
 * Turns a plain view click into a call on a shared ClickHandler. Each instance keeps a fixed view
 * id, so one handler can serve many views and branch on the id.
 */
package com.mj.callapp.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final ClickHandler handler;
    final int viewId;

    public ClickCallback(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick(this.viewId, view);
    }

    public interface ClickHandler {
        void handleClick(int viewId, View view);
    }
}
