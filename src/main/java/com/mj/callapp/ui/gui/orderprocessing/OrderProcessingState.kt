/*
 * States the order-processing screen passes through; three of them close it.
 */
package com.mj.callapp.ui.gui.orderprocessing

enum class OrderProcessingState {
    ORDER_PROCESSING,
    DONE,
    OTHER_ERROR,
    LOADING,
    LOGGED_OUT
}
