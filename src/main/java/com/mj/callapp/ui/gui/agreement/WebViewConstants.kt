package com.mj.callapp.ui.gui.agreement

/**
 * Package of the system web view, used for its store listing.
 */
const val WEBVIEW_PACKAGE = "com.google.android.webview"
