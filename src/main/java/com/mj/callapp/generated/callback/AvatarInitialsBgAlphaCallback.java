/*
 * Adapts the avatar view's background-alpha listener to a shared provider. Each instance stores
 * one view id and passes every alpha query to its AlphaProvider together with that id and the
 * view.
 */
package com.mj.callapp.generated.callback;

import android.view.View;

import com.mj.callapp.ui.view.AvatarImageView;

public final class AvatarInitialsBgAlphaCallback implements AvatarImageView.AvatarInitialsBgAlphaListener {
    final AlphaProvider handler;
    final int viewId;

    public AvatarInitialsBgAlphaCallback(AlphaProvider handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public int getAvatarInitialsBgAlpha(View view) {
        // The stored id lets a single provider tell apart the views it serves.
        return this.handler.getAlpha(this.viewId, view);
    }

    public interface AlphaProvider {
        int getAlpha(int viewId, View view);
    }
}
