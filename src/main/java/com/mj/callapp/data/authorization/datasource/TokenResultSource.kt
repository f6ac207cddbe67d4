/*
 * Supplies a token response as a deferred RxJava Single.
 */
package com.mj.callapp.data.authorization.datasource

import io.reactivex.Single
import model.TokenResponse

interface TokenResultSource {
    fun getTokenResult(): Single<TokenResponse>
}
