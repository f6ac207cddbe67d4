package com.mj.callapp.data.util

import io.realm.RealmResults
import io.realm.k0_2

/**
 * Creates a new RealmLiveData on every call; nothing is cached or shared.
 */
fun <T : k0_2> RealmResults<T>.asLiveData(): RealmLiveData<T> {
    return RealmLiveData(this)
}
