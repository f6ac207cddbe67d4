package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnIncomingCallParam (the native SIP stack, not served): the argument of Account.onIncomingCall.
 */
public class OnIncomingCallParam {
  private int callId = -1;
  private SipRxData rdata = new SipRxData();

  public void setCallId(int value) {
    callId = value;
  }

  public int getCallId() {
    return callId;
  }

  public void setRdata(SipRxData value) {
    rdata = value;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
