package com.mj.callapp.device.sip

/**
 * The name sipStateModule gives the SIP layer (SipService) that each call state is built for: the
 * Koin parameter of the IdleCallState factory.
 */
typealias SipCall = SipCallManager
