package com.mj.callapp.device.sip.state

/**
 * The name sipStateModule defines IdleCallState under; SipService and the states resolve it with
 * get<IdleCallState> { parametersOf(sipCallManager) }.
 */
typealias SipCallState = IdleCallState
