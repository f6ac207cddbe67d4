/*
 * Names the extra under which start stores the cause and onCreate reads it.
 */
package com.mj.callapp.ui.gui.disabledaccount

const val CAUSE_EXTRA_KEY = "disabled_account_cause_extra"
