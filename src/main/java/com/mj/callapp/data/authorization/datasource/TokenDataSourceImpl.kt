/*
 * Adapts the token DAO to the authorization data source and adds debug logging. Reads pass
 * straight through, and writes turn token objects into the DAO's string arguments.
 */
package com.mj.callapp.data.authorization.datasource

import com.mj.callapp.data.authorization.datasource.dao.SubscriptionAdapter
import com.mj.callapp.data.db.RealmInfo
import io.reactivex.Completable
import io.reactivex.Single
import model.AuthTokens
import model.TokenResponse
import timber.log.Timber

class TokenDataSourceImpl(
    private val tokensDao: SubscriptionAdapter
) : AuthorizationDataSource {

    /**
     * The access token handed out is the stored id token.
     */
    override fun getAccessToken(): Single<String> =
        tokensDao.getIdToken()
            .doOnSuccess { Timber.d("Got idToken") }

    override fun getRefreshToken(): Single<String> =
        tokensDao.getRefreshToken()
            .doOnSuccess { Timber.d("Got refreshToken") }

    override fun saveCredentials(credentials: AuthTokens): Completable {
        Timber.d("Save credentials")
        // A null token is stored as an empty string rather than rejected.
        return tokensDao.setTokens(credentials.idToken.orEmpty(), credentials.refreshToken.orEmpty())
    }

    override fun clear(): Completable {
        Timber.d("--- clear ${RealmInfo.describeRealm()}")
        return tokensDao.clear()
    }

    override fun saveSession(tokenResult: TokenResponse): Completable {
        Timber.d("Save idToken")
        // Only the id token from the response is passed on; nothing here supplies a refresh token.
        return tokensDao.setTokens(tokenResult.idToken)
    }
}
