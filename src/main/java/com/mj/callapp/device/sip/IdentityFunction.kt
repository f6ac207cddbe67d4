/*
 * Returns each boolean it receives unchanged, as a function object.
 */
package com.mj.callapp.device.sip

class IdentityFunction : Function1<Boolean, Boolean> {

    override fun invoke(it: Boolean): Boolean = it

}
