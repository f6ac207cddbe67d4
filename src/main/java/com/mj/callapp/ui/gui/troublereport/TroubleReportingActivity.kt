/*
 * Exposes a context-taking launch entry point on the activity's companion object.
 */
package com.mj.callapp.ui.gui.troublereport

import android.content.Context
import com.mj.callapp.ui.gui.BaseActivity

class TroubleReportingActivity : BaseActivity() {
    companion object {
        fun launch(ctx: Context) {
        }
    }
}
