/*
 * Exception that carries the code value of a missing-authorization-data entry.
 */
package com.mj.callapp.data.authorization

open class AuthenticationException(authenticationDataEnum: MissingAuthorizationData): Exception() {
    val errorCode = authenticationDataEnum.value
}
