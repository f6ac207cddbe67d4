/*
 * Credentials consumer that ignores its argument, for subscriptions that need no success action.
 */
package com.mj.callapp.ui.gui.main

import app.sip.Credentials

internal object NoOpConsumer : (Credentials) -> Unit by {}
