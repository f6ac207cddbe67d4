package com.mj.callapp.data.db

import io.realm.Realm

/**
 * Gives "realmDb=null" while no default configuration is set.
 */
fun realmLog(): String {
    return "realmDb=${Realm.getDefaultConfiguration()?.realmFileName}"
}

const val UUID_KEY: String = "uuid.key"

/** What the repositories log as the current Realm (same text as [realmLog]). */
object RealmInfo {
    fun describeRealm(): String = realmLog()
}
