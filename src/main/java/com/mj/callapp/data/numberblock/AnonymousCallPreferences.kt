/*
 * Persists whether anonymous calls are blocked as one boolean in a multi-process
 * shared-preferences file; reads default to false when nothing was saved.
 */
package com.mj.callapp.data.numberblock

import android.content.Context
import api.FeatureToggleApi
import io.reactivex.Completable

class AnonymousCallPreferences(
    var context: Context
) : FeatureToggleApi {

    companion object {
        private const val PREFS_NAME = "AnonymousCall"
        private const val KEY_BLOCKED = "isAnonymousCallBlocked"
    }

    override fun setFeatureEnabled(isAnonymousCallBlocked: Boolean): Completable {
        context.apply {
            getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
                .edit().putBoolean(KEY_BLOCKED, isAnonymousCallBlocked).apply()
        }

        // Completes at once: apply() updates memory now and writes to disk later, so completion
        // does not mean the value is on disk yet.
        return Completable.complete()
    }

    override fun isFeatureEnabled(): Boolean {
        context.apply {
            return getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).getBoolean(
                KEY_BLOCKED,
                false
            )
        }
    }
}
