package com.mj.callapp.ui.gui.dialer

/**
 * isMatch holds a MatchType rather than a Boolean, despite its name.
 */
data class MatchingResult(val isMatch: MatchType, val modifiedNumber: String)
