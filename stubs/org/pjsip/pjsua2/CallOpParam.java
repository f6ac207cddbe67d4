package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's CallOpParam (the native SIP stack, not served): parameters of a call operation (status code, reason, call setting, extra headers).
 */
public class CallOpParam {
  private CallSetting opt = new CallSetting();
  private pjsip_status_code statusCode = pjsip_status_code.PJSIP_SC_NULL;
  private String reason = "";
  private long options;
  private SipTxOption txOption = new SipTxOption();

  public CallOpParam() {
  }

  public CallOpParam(boolean useDefaultCallSetting) {
  }

  public void setOpt(CallSetting value) {
    opt = value;
  }

  public CallSetting getOpt() {
    return opt;
  }

  public void setStatusCode(pjsip_status_code value) {
    statusCode = value;
  }

  public pjsip_status_code getStatusCode() {
    return statusCode;
  }

  public void setReason(String value) {
    reason = value;
  }

  public String getReason() {
    return reason;
  }

  public void setOptions(long value) {
    options = value;
  }

  public long getOptions() {
    return options;
  }

  public void setTxOption(SipTxOption value) {
    txOption = value;
  }

  public SipTxOption getTxOption() {
    return txOption;
  }
}
