/*
 * Reads a feature flag synchronously and sets it through a Completable.
 */
package api

import io.reactivex.Completable

interface FeatureToggleApi {
    fun isFeatureEnabled(): Boolean
    fun setFeatureEnabled(first: Boolean): Completable
}
