package com.mj.callapp.ui.model

import android.content.Context
import com.mj.callapp.ui.utils.formatRecentTime
import java.util.Date

data class VoicemailUiModel(
    var did: String = "",
    var cnam: String = "",
    var duration: Int = 0,
    var msgId: String = "",
    var origTime: String = "",
    var timeZone: String = "",
    var currentProgress: Int = 0,
    var offset: Int = 0,
    var visible: Boolean = true,
    /** Transcribed text of the message, when one is given; the item hides its message button only for "". */
    var transcription: String? = null
) {
    /**
     * Throws NumberFormatException unless origTime is a whole number. Seconds are multiplied by
     * 1000 because Date takes milliseconds, e.g. 1700000000 -> 1700000000000.
     */
    fun getFormattedOriginTime(context: Context): String {
        // origTime holds epoch seconds
        val time = Date(origTime.toLong() * 1000)
        return time.formatRecentTime(context)
    }
}
