package com.mj.callapp.domain.util

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Commands return Completable, and playback state is read only through the observe streams.
 */
interface MediaPlayer2 {

    fun observeIsPlaying(): Observable<Boolean> = observeState().map { it == MediaPlayerState.STARTED }

    fun observeState(): Observable<MediaPlayerState>

    fun observePosition(): Observable<Int>

    fun observeDuration(): Observable<Int> = observePosition()

    fun observeBuffering(): Observable<Int>

    fun observeSpeakerphone(): Observable<Boolean>

    fun toggleSpeakerphone(): Completable

    fun prepare(url: String): Completable

    fun start(): Completable

    fun pause(): Completable

    fun reset(): Completable

    /** The player is one shared MediaPlayer, so releasing it only resets it for the next voicemail. */
    fun release(): Completable = reset()
}
