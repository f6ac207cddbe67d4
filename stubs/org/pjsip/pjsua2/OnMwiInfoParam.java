package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnMwiInfoParam (the native SIP stack, not served): the argument of Account.onMwiInfo.
 */
public class OnMwiInfoParam {
  private SipRxData rdata = new SipRxData();

  public void setRdata(SipRxData value) {
    rdata = value;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
