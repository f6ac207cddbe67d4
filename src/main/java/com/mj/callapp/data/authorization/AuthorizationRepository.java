/*
 * Hands out stored access and refresh tokens, and their clearing, to callers typed against
 * AuthCredentialsSource by passing each call unchanged to one AuthorizationDataSource. It adds no
 * caching, so each returned Single or Completable behaves exactly as the source's does.
 */
package com.mj.callapp.data.authorization;

import com.mj.callapp.data.authorization.datasource.AuthorizationDataSource;

import api.AuthCredentialsSource;

import io.reactivex.Completable;
import io.reactivex.Single;

public class AuthorizationRepository implements AuthCredentialsSource {

    private AuthorizationDataSource dataSource;

    public AuthorizationRepository(AuthorizationDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single<String> getAccessToken() {
        return dataSource.getAccessToken();
    }

    @Override
    public Single<String> getRefreshToken() {
        return dataSource.getRefreshToken();
    }

    @Override
    public Completable clear() {
        return dataSource.clear();
    }

}
