/*
 * Adapts the avatar view's background color-resource listener to a shared provider. Each instance
 * holds one view id and hands every query, with that id and the view, to its ColorResProvider.
 */
package com.mj.callapp.generated.callback;

import android.view.View;

import com.mj.callapp.ui.view.AvatarImageView;

public final class AvatarInitialsBgColorResCallback implements AvatarImageView.AvatarInitialsBgColorResListener {
    final ColorResProvider handler;
    final int viewId;

    public AvatarInitialsBgColorResCallback(ColorResProvider handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public int avatarInitialsBgColorRes(View view) {
        // The provider's int is returned unchanged as the color resource.
        return this.handler.getColorRes(this.viewId, view);
    }

    public interface ColorResProvider {
        int getColorRes(int viewId, View view);
    }
}
