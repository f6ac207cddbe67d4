/*
 * Pairs the chosen match type with the number it applies to.
 */
package com.mj.callapp.ui.gui.dialer

data class MatchingResult(val matchResultType: MatchType, val modifiedNumberValue: String)
