/*
 * Implements CnamApi by passing save and clear straight to the CnamCache store.
 */
package com.mj.callapp.data.cnam

import api.CnamApi
import app.cnam.CnamCache
import io.reactivex.Completable

class CnamLocalStoreImpl(
        private val cnamDao: CnamCache
) : CnamApi {
    override fun setCnam(cnam: String): Completable = cnamDao.save(cnam)
    override fun removeCnam(): Completable = cnamDao.clear()
}
