/*
 * Extension that wraps Realm results in a new RealmLiveData on each call.
 */
package com.mj.callapp.data.util

import io.realm.RealmResults
import io.realm.RealmModel

fun <T : RealmModel> RealmResults<T>.asLiveData(): RealmLiveData<T> {
    return RealmLiveData(this)
}
