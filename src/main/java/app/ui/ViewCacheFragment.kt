/*
 * Activity subclass whose companion launcher does nothing, so calling launchActivity opens no
 * screen.
 */
package app.ui

import android.content.Context
import com.mj.callapp.ui.gui.BaseActivity

class ViewCacheFragment : BaseActivity() {
    companion object {
        fun launchActivity(ctx: Context) {
            // No-op.
        }
    }
}
