/*
 * Payload version strings as compile-time constants, inlined at each use site.
 */
package app.push

object ProtocolVersions {

    const val VERSION_1_0 = "1.0"
    const val VERSION_2_0 = "2.0"

}
