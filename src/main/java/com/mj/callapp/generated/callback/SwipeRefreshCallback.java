/*
 * Forwards a SwipeRefreshLayout pull-to-refresh to a shared RefreshHandler. The listener gets no
 * view, so only the stored id tells the handler which layout fired.
 */
package com.mj.callapp.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler handler;
    final int viewId;

    public SwipeRefreshCallback(RefreshHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onRefresh() {
        this.handler.refresh(this.viewId);
    }

    public interface RefreshHandler {
        void refresh(int viewId);
    }
}
