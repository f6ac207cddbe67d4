/*
 * Second Boolean identity function, behaving exactly like IdentityBooleanLambda.
 */
package com.mj.callapp.device.sip

internal object IdentityBooleanLambdaAlt : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean = it
}
