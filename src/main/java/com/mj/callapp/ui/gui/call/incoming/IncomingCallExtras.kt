/*
 * Private intent extra keys for the incoming call screen, visible only within this file.
 */
package com.mj.callapp.ui.gui.call.incoming

private const val CONTACT_NUMBER_EXTRA = "contact_number_extra"
private const val CALL_ID_EXTRA = "call_id_extra"
private const val CALL_SHAKEN_RESULT_EXTRA = "call_shaken_result_extra"
private const val CALLER_NAME_EXTRA = "incoming.call.caller_name"
