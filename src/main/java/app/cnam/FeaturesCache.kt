/*
 * Reactive contract for cached call features; a read may complete without a value.
 */
package app.cnam

import app.sip.CallFeatures as Features
import io.reactivex.Completable
import io.reactivex.Maybe

interface FeaturesCache {
    fun getFeatures(): Maybe<Features>
    fun saveFeatures(features: Features): Completable
    fun clear(): Completable
}
