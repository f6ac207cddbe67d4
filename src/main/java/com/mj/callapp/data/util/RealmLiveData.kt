package com.mj.callapp.data.util

import androidx.lifecycle.LiveData
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.k0_2

class RealmLiveData<T : k0_2>(
        private val results: RealmResults<T>
) : LiveData<RealmResults<T>>() {

    /**
     * Built once per instance, so the same listener object reaches both o and N.
     */
    private val listener = RealmChangeListener<RealmResults<T>> {
        onRealmChange(it)
    }

    override fun l() {
        results.o(listener)
        n(results)
    }

    override fun m() {
        results.N(listener)
    }

    private fun onRealmChange(t: RealmResults<T>) {
        q(t)
    }

}
