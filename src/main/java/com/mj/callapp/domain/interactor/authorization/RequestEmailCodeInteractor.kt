package com.mj.callapp.domain.interactor.authorization

import api.AuthApi

/**
 * Registered by the authorization module over the auth service. Nothing calls it yet, so it has no
 * members.
 */
class RequestEmailCodeInteractor(private val authApi: AuthApi)
