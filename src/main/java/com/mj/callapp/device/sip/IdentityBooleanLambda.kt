/*
 * Function object that returns its Boolean argument unchanged, as a predicate.
 */
package com.mj.callapp.device.sip

internal object IdentityBooleanLambda : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
