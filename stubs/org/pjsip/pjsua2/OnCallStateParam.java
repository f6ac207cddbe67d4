package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnCallStateParam (the native SIP stack, not served): the argument of Call.onCallState.
 */
public class OnCallStateParam {
  private SipEvent e = new SipEvent();

  public void setE(SipEvent value) {
    e = value;
  }

  public SipEvent getE() {
    return e;
  }
}
