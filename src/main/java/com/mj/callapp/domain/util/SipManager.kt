package com.mj.callapp.domain.util

/** The name SipServiceImpl implements; it is the [SipService] contract. */
interface SipManager : SipService
