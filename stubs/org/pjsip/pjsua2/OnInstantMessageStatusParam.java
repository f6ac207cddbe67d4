package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's OnInstantMessageStatusParam (the native SIP stack, not served): the argument of Account.onInstantMessageStatus.
 */
public class OnInstantMessageStatusParam {
  /**
   * Unlike pjsua2's OnInstantMessageStatusParam, this stub has no userData token carried over from
   * the send call.
   */
  private String toUri = "";
  private String msgBody = "";
  private pjsip_status_code code = pjsip_status_code.PJSIP_SC_NULL;
  private String reason = "";
  private SipRxData rdata = new SipRxData();

  public void setToUri(String value) {
    toUri = value;
  }

  public String getToUri() {
    return toUri;
  }

  public void setMsgBody(String value) {
    msgBody = value;
  }

  public String getMsgBody() {
    return msgBody;
  }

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
}
