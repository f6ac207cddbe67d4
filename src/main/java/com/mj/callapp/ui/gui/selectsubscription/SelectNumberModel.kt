/*
 * One listed number, with its expired, premium and validity flags kept as text.
 */
package com.mj.callapp.ui.gui.selectsubscription

data class SelectNumberModel(
    val number: String,
    val isExpired: String,
    val isPremium: String,
    val validity: String
)
