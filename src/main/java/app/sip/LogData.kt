/*
 * Bundles a log file with a SIP alias and an issue text.
 */
package app.sip

import java.io.File

data class LogData(
    val logsFile: File,
    val sipAlias: String,
    val issue: String
)
