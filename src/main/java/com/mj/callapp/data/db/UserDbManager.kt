/*
 * Switches Realm's process-wide default configuration between a per-user database file and a
 * read-only empty database bundled as an asset, and stores the chosen user id in
 * SharedPreferences. init() reads the stored id and either installs the empty configuration or
 * reopens that user's file; it must run before other Realm use because it calls Realm.init. The
 * work in blockUser and clearBlocked happens only when their Completables are subscribed. After
 * each switch, isSetUserDbSubject receives the result of isSetUserDb, and observeBlocked exposes
 * that processor.
 */
package com.mj.callapp.data.db

import android.content.Context
import com.mj.callapp.data.util.addTo
import phone.describeThrowable
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.BehaviorProcessor
import io.realm.Realm
import io.realm.RealmConfiguration
import app.data.RealmMigrations
import api.BlockedUserStore
import timber.log.Timber

class UserDbManager(ctx: Context) : BlockedUserStore {

    val context: Context = ctx
    /**
     * Seeded at construction from the current default configuration, and BehaviorProcessor replays
     * the latest value to each new subscriber.
     */
    private val isSetUserDbSubject: BehaviorProcessor<Boolean> = BehaviorProcessor.createDefault(isSetUserDb())

    private val disposables = CompositeDisposable()

    override fun init() {
        Timber.d("----  !!!!!!!!!!!!!!!!! initConfiguration")
        Realm.init(context)
        val userIdKey = PREFS_KEY_DB_ID
        val userId = context.getSharedPreferences(USER_DB_PREFIX, Context.MODE_PRIVATE)
            .getString(userIdKey, "")
        Timber.d("----  !!!!!!!!!!!!!!!!! userId: $userId")
        // With no stored id, getString returns its default and the empty read-only database is
        // installed; otherwise that user's file is restored.
        if (userId!!.isEmpty()) {
            clearBlocked()
                .subscribe(
                    { Timber.d("----  !!!!!!!!!!!!!!!!! read only db was set") },
                    { Timber.e("resetAfterLogout: ${describeThrowable(it)}") }
                )
                .addTo(disposables)
            isSetUserDbSubject.onNext(isSetUserDb())
        } else {
            blockUser(userId)
                .subscribe(
                    { Timber.d("----  !!!!!!!!!!!!!!!!! userId was set") },
                    { Timber.e("setDatabaseForUser: ${describeThrowable(it)}") }
                )
                .addTo(disposables)
        }
    }

    override fun clearBlocked(): Completable {
        Timber.d("----  !!!!!!!!!!!!!!!!! resetAfterLogout ${realmLog()}")
        // The action runs only on subscribe, while the log above runs when the Completable is
        // built.
        return Completable.fromAction {
            // This is set before the emit so isSetUserDb reads the new file name, which lacks
            // USER_DB_PREFIX, and reports false.
            Realm.setDefaultConfiguration(getEmptyConfiguration)
            isSetUserDbSubject.onNext(isSetUserDb())
            // Clearing the whole preferences file removes the stored id, so the next init() also
            // takes the empty branch.
            context.getSharedPreferences(USER_DB_PREFIX, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
            Timber.d("----  !!!!!!!!!!!!!!!!! resetAfterLogout2 ${realmLog()} done")
        }
    }

    private fun isSetUserDb(): Boolean {
        val fileName = Realm.getDefaultConfiguration()?.realmFileName
        Timber.d("----  !!!!!!!!!!!!!!!!! fileName $fileName")
        // A null default configuration counts as not set; for example, "mj_user_db_42.realm" gives
        // true.
        val isSet = fileName?.startsWith(USER_DB_PREFIX) ?: false
        Timber.d("----  !!!!!!!!!!!!!!!!! isSetUserDb $fileName = $isSet")
        return isSet
    }

    override fun blockUser(userId: String): Completable {
        val userIdKey = PREFS_KEY_DB_ID
        Timber.d("----  !!!!!!!!!!!!!!!!! setDatabaseForUser $userId")
        return Completable.fromAction {
            // Each user id gets its own file, for example user "42" maps to mj_user_db_42.realm;
            // raising DB_TIMEOUT, the schema version, makes Realm run RealmMigrations on existing
            // files.
            val newConfig = RealmConfiguration.Builder()
                .name("$USER_DB_PREFIX" + "_" + userId + ".realm")
                .schemaVersion(DB_TIMEOUT)
                .migration(RealmMigrations())
                .build()
            Realm.setDefaultConfiguration(newConfig)
            Timber.d("----  !!!!!!!!!!!!!!!!! setDatabaseForUser $userId done!!")
            context.getSharedPreferences(USER_DB_PREFIX, Context.MODE_PRIVATE)
                .edit()
                .putString(userIdKey, userId)
                .apply()
            // The emit comes after both the configuration and preferences change, so observers see
            // true.
            isSetUserDbSubject.onNext(isSetUserDb())
        }
    }

    /**
     * Returns the processor itself, so the log inside apply runs once per call, not once per
     * subscription.
     */
    override fun observeBlocked(): Flowable<Boolean> =
        isSetUserDbSubject.apply {
            Timber.d("----  !!!!!!!!!!!!!!!!! isSetDatabaseForAnyUser currThread=${Thread.currentThread().name} ")
        }

    override fun unblockUser(userId: String): Completable {
        return Completable.complete()
    }

    companion object {

        const val USER_DB_PREFIX = "mj_user_db"
        const val DB_TIMEOUT = 15L
        private const val USER_PREFS_NAME = "shared.prefs.user.db"
        const val PREFS_KEY_DB_ID = "shared.prefs.user.dbkey"
        private const val DEFAULT_EMPTY_DB_NAME = "default_empty_db.realm"

        // Read-only configuration backed by the bundled empty database
        private val getEmptyConfiguration: RealmConfiguration by lazy {
            // Built on first use inside clearBlocked's action, so this log shows the configuration
            // in place before the switch.
            Timber.d("---- getEmptyConfiguration ${realmLog()}")
            // readOnly with assetFile opens the bundled file without writes, exposing only
            // EmptyModule's schema.
            RealmConfiguration.Builder()
                .assetFile(DEFAULT_EMPTY_DB_NAME)
                .schemaVersion(DB_TIMEOUT)
                .modules(EmptyModule())
                .readOnly()
                .build()
        }
    }
}
