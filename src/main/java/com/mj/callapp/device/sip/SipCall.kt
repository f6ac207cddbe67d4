package com.mj.callapp.device.sip

/** The pjsua2 call the service process holds; the SIP states and Koin name it SipCall. */
typealias SipCall = PjsipCall
