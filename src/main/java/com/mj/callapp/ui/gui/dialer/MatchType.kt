package com.mj.callapp.ui.gui.dialer

/**
 * MATCHED is called state is various MATCHED we're mathces number with some service
 * but the MATCH is unknown for us.
 *
 * EMERGENCY is called state when matched number is know for us and is emergency number of 911
 *
 * DISABLE is called state when user explecetly setted in settings, that a does not want emergency number to be proccessed
 */
enum class MatchType {MATCHED, NOT_MATCHED, EMERGENCY, DISABLE}
