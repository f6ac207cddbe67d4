/*
 * View-type codes the adapter uses to choose the header or item layout.
 */
package com.mj.callapp.ui.gui.selectsubscription

object SubscriptionViewType {
    const val HEADER = 0
    const val ITEM = 1
}
