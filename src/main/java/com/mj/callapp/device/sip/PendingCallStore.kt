/*
 * Tracks pending calls in memory by reference id and mirrors their ids to SharedPreferences as a
 * JSON list. Each `addCall`, `removeCall` and `clear` rewrites the stored list. `readCalls`
 * rebuilds the map from the stored ids with null values, because call objects are not stored. As a
 * result, right after `readCalls`, `hasCall` returns true for a stored id while `getCall` returns
 * null.
 */
package com.mj.callapp.device.sip

import android.content.SharedPreferences
import com.google.gson.Gson
import timber.log.Timber

class PendingCallStore(
    private val sharedPrefs: SharedPreferences,
    private val gson: Gson
) {

    val calls = HashMap<String, PjsipCall?>()

    /**
     * Only ids with a non-null call are written. For example, if ids a and b are restored as null
     * and c is then added, the stored list becomes just [c].
     */
    private fun persist() {
        Timber.d("saveCalls()")
        val callIds = ArrayList<String>()
        for ((key, value) in calls) {
            if (value != null) {
                callIds.add(key)
            }
        }
        sharedPrefs.edit()?.putString("pending.calls.shared.preferences.id", gson.toJson(callIds))?.apply()
    }

    fun clear() {
        Timber.d("clear()")
        calls.clear()
        persist()
    }

    fun hasCall(refId: String?): Boolean {
        return calls.containsKey(refId)
    }

    fun getCall(refId: String?): PjsipCall? {
        Timber.d("pending call refid ${calls[refId]}")
        return calls[refId]
    }

    fun isEmpty(): Boolean {
        return calls.isEmpty()
    }

    fun isSingleOrEmpty(): Boolean {
        return calls.size < 2
    }

    fun size(): Int {
        return calls.size
    }

    fun addCall(refId: String, call: PjsipCall) {
        Timber.d("put() ${refId}")
        calls[refId] = call
        persist()
    }

    fun readCalls() {
        Timber.d("readCalls()")
        calls.clear()
        val callIdsString = sharedPrefs.getString("pending.calls.shared.preferences.id", "")
        // The default empty string means nothing was stored, so the map stays empty.
        if (callIdsString?.isNotEmpty()!!) {
            val callIds: List<String> = gson.fromJson(callIdsString, PendingCallIdListType().type)
            callIds.forEach {
                calls[it] = null
            }
        }
    }

    fun removeCall(refId: String): PjsipCall? {
        Timber.d("remove() : ${refId}")
        val call = calls.remove(refId)
        persist()
        return call
    }

}
