package authorization

import com.mj.callapp.domain.interactor.authorization.GetAuthorizationCodeInteractor

/**
 * Registered by the authorization module over the authorization-code interactor that the same
 * module registers. Nothing calls it yet, so it has no members.
 */
class AuthUseCase(private val authInteractor: GetAuthorizationCodeInteractor)
