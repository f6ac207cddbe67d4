/*
 * Returns its flag unchanged, so visibility is exactly the caller's input.
 */
package com.mj.callapp.background

internal fun isVoicemailVisible(
    isVoicemailVisibleToUser: Boolean
): Boolean =
    isVoicemailVisibleToUser
