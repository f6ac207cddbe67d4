/*
 * Keeps the WebView package name as one shared string constant.
 */
package com.mj.callapp.ui.gui.settings

object WebViewConstants {
    const val WEBVIEW_PACKAGE = "com.google.android.webview"
}
