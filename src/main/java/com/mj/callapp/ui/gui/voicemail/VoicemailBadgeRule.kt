/*
 * Decides badge visibility from the shared suppression flag and the unseen count.
 */
package com.mj.callapp.ui.gui.voicemail

import com.mj.callapp.background.VoicemailNotifier

class VoicemailBadgeRule {

    fun isBadgeHidden(unseenVoicemailCount: Int): Boolean {
        return !VoicemailNotifier.isSuppressed || unseenVoicemailCount == 0
    }
}
