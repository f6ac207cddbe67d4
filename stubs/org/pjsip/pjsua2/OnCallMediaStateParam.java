package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnCallMediaStateParam (the native SIP stack, not served): the argument of Call.onCallMediaState.
 */
public class OnCallMediaStateParam {
}
