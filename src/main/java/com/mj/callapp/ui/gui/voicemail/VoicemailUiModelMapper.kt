/*
 * Converts a list of VoicemailMessage records into VoicemailUiModel objects, one output per input
 * in the same order. mapAll logs the input size and hands each element to the private per-item
 * converter.
 */
package com.mj.callapp.ui.gui.voicemail

import app.sip.VoicemailMessage
import com.mj.callapp.ui.model.VoicemailUiModel
import timber.log.Timber

class VoicemailUiModelMapper {

    /**
     * This is a field-for-field copy: did, cnam, duration, msgId, origTime and timeZone keep
     * their names.
     */
    private fun toUiModel(voicemails: VoicemailMessage): VoicemailUiModel {
        return VoicemailUiModel(
            did = voicemails.did,
            cnam = voicemails.cnam,
            duration = voicemails.duration,
            msgId = voicemails.msgId,
            origTime = voicemails.origTime,
            timeZone = voicemails.timeZone
        )
    }

    fun mapAll(voicemails : List<VoicemailMessage>): List<VoicemailUiModel> {
        Timber.d("map size ${voicemails.size}")
        // An empty input gives an empty list; no element is filtered, merged or deduplicated.
        val result: MutableList<VoicemailUiModel> = mutableListOf()
        voicemails.forEach {
            result.add(toUiModel(it))
        }
        return result
    }
}
