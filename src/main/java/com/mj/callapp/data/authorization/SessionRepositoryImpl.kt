/*
 * Obtains a token result, saves it as the session through the authorization data source and only
 * then emits a SigninResult carrying the idToken.
 */
package com.mj.callapp.data.authorization

import api.PurchaseApi
import app.sip.SigninResult
import com.mj.callapp.data.authorization.datasource.AuthorizationDataSource
import com.mj.callapp.data.authorization.datasource.TokenResultSource
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber

class SessionRepositoryImpl(
    private val refreshSessionDataStore: TokenResultSource,
    private val registrationDataStore: AuthorizationDataSource,
) : PurchaseApi {

    override fun acknowledgePurchase(): Completable {
        Timber.d("init session()")

        return Completable.complete()
    }

    override fun verifyReceipt(receipt: String?): Single<SigninResult> {
        Timber.d("refreshSession()")

        // If saving the session fails, the error propagates and no SigninResult is emitted.
        return refreshSessionDataStore.getTokenResult()
            .flatMap { tokenResult ->
                registrationDataStore.saveSession(tokenResult)
                    .toSingle { SigninResult(token = tokenResult.idToken) }
            }
    }
}
