/*
 * Holds a shared constant for the media playback layer.
 */
package com.mj.callapp.device.media

object MediaConstants {
    const val DEFAULT_LEVEL = 5
}
