/*
 * Declares a final class with no fields or methods, so nothing in it runs.
 */
package com.mj.callapp.ui.gui.call.ongoing;

public final class OngoingCallPlaceholder {
}
