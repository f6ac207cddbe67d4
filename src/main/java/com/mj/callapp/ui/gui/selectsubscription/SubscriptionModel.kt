package com.mj.callapp.ui.gui.selectsubscription

/**
 * Flags are compared as the strings "true" and "false", and an empty validity or ippBalance hides
 * that text.
 */
data class SubscriptionModel(val machine:String,val number:String,val isExpired:String,val validity:String,
                              val isStandAlone: String, val ippBalance: String, val isSAAReactivatedAtStore:String)
