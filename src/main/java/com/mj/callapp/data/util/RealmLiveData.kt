/*
 * Wraps Realm query results as LiveData that hands the live results to observers on each Realm
 * change, and listens only while observed.
 */
package com.mj.callapp.data.util

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.RealmModel

class RealmLiveData<T : RealmModel>(
        private val results: RealmResults<T>
) : LiveData<RealmResults<T>>() {

    /**
     * Built once per instance, so the same listener object reaches both addChangeListener and removeChangeListener.
     */
    private val listener = RealmChangeListener<RealmResults<T>> {
        onRealmChange(it)
    }

    override fun onActive() {
        results.addChangeListener(listener)
        // Gives a new observer data before any change arrives; postValue delivers it later on the
        // main thread.
        postValue(results)
    }

    override fun onInactive() {
        results.removeChangeListener(listener)
    }

    private fun onRealmChange(t: RealmResults<T>) {
        setValue(t)
    }

}
