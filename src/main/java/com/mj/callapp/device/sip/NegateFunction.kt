/*
 * Returns the logical negation of each boolean it receives.
 */
package com.mj.callapp.device.sip

class NegateFunction : Function1<Boolean, Boolean> {

    override fun invoke(it: Boolean): Boolean = !it

}
