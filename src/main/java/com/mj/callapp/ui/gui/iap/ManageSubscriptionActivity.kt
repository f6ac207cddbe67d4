/*
 * A screen whose views are looked up by id through viewCache22, so repeated lookups of one id
 * reuse the first View found.
 */
package com.mj.callapp.ui.gui.iap

import android.content.Context
import android.view.View
import com.mj.callapp.ui.gui.BaseActivity

class ManageSubscriptionActivity : BaseActivity() {
    val viewCache22 = mutableMapOf<Int, View>()

    companion object {

        // Intentionally does nothing.
        fun open(ctx: Context, isAddingMagicOUT: Boolean) {
        }
    }

    /**
     * After this, every id is looked up afresh with findViewById on its next request.
     */
    override fun clearViewCache() {
        viewCache22.clear()
    }

    override fun findCachedView(id: Int): View? {
        var v = viewCache22[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache22[id] = v
            }
        }
        return v
    }
}
