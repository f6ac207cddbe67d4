/*
 * Reactive storage contract: the two saves take a TokenResponse or AuthTokens, the reads emit the
 * access or refresh token string, and clear empties the store.
 */
package com.mj.callapp.data.authorization.datasource;

import model.AuthTokens;
import model.TokenResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AuthorizationDataSource {

    Completable saveSession(TokenResponse token);

    Completable saveCredentials(AuthTokens token);

    Single<String> getAccessToken();

    Single<String> getRefreshToken();

    Completable clear();

}
