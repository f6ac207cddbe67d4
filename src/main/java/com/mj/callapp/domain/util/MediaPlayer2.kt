/*
 * Reactive media player contract: commands such as prepare with a url, start, pause, reset and
 * release return Completables, while playback state, position, duration, buffering and
 * speakerphone status are exposed as Observables.
 */
package com.mj.callapp.domain.util

import io.reactivex.Completable
import io.reactivex.Observable

interface MediaPlayer2 {

    fun observeIsPlaying(): Observable<Boolean>

    fun observeState(): Observable<MediaPlayerState>

    fun observePosition(): Observable<Int>

    fun observeDuration(): Observable<Int>

    fun prepare(url: String): Completable

    fun start(): Completable

    fun pause(): Completable

    fun reset(): Completable

    fun release(): Completable

    fun toggleSpeakerphone(): Completable

    fun observeSpeakerphone(): Observable<Boolean>

    fun observeBuffering(): Observable<Int>
}
