package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnStreamDestroyedParam (the native SIP stack, not served): the argument of Call.onStreamDestroyed.
 */
public class OnStreamDestroyedParam {
}
