/*
 * Playback states a media player can report through MediaPlayer2.observeState.
 */
package com.mj.callapp.domain.util

enum class MediaPlayerState {
    IDLE, PREPARED, LOADING, BUFFERING, STARTED, PAUSED, COMPLETED
}
