package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnRegStateParam (the native SIP stack, not served): the argument of Account.onRegState. expiration is an int here, as the app reads it as one.
 */
public class OnRegStateParam {
  private pjsip_status_code code = pjsip_status_code.PJSIP_SC_NULL;
  private String reason = "";
  private SipRxData rdata = new SipRxData();
  private int expiration;

  public void setCode(pjsip_status_code value) {
    code = value;
  }

  public pjsip_status_code getCode() {
    return code;
  }

  public void setReason(String value) {
    reason = value;
  }

  public String getReason() {
    return reason;
  }

  public void setRdata(SipRxData value) {
    rdata = value;
  }

  public SipRxData getRdata() {
    return rdata;
  }

  public void setExpiration(int value) {
    expiration = value;
  }

  public int getExpiration() {
    return expiration;
  }
}
