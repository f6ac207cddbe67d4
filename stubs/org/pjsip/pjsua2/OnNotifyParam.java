package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnNotifyParam (the native SIP stack, not served): the argument of Account.onNotify (a callback of the app's own pjsua2 build).
 */
public class OnNotifyParam {
  private SipRxData rdata = new SipRxData();

  public void setRdata(SipRxData value) {
    rdata = value;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
