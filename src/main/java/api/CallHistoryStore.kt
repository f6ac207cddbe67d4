package api

import app.sip.Credentials
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Settings arrive as a Single, so a failure surfaces as an error, not null.
 */
interface CallHistoryStore {

    /**
     * Returns the user account settings or an error
     */
    fun loadSettings(): Single<Credentials>
    fun clear():Completable
}
