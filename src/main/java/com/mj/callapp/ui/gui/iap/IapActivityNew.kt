/*
 * A screen with no setup of its own that looks up views by id through a per-activity map, so each
 * id normally hits findViewById once.
 */
package com.mj.callapp.ui.gui.iap

import android.content.Context
import android.view.View
import com.mj.callapp.ui.gui.BaseActivity

class IapActivityNew : BaseActivity() {
    val viewCache21 = mutableMapOf<Int, View>()

    companion object {
        // Intentionally does nothing.
        fun open(ctx: Context) {
        }
    }

    override fun clearViewCache() {
        viewCache21.clear()
    }

    override fun findCachedView(id: Int): View? {
        var v = viewCache21[id]
        // Only a non-null result is stored, so an id absent from the layout is searched again on
        // every call.
        if (v == null) {
            v = findViewById(id)
            if (v != null) {
                viewCache21[id] = v
            }
        }
        return v
    }
}
