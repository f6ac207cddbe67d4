package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipRxData (the native SIP stack, not served): a received SIP message: a one-line summary and the whole text.
 */
public class SipRxData {
  private String info = "";
  private String wholeMsg = "";

  public void setInfo(String value) {
    info = value;
  }

  public String getInfo() {
    return info;
  }

  public void setWholeMsg(String value) {
    wholeMsg = value;
  }

  public String getWholeMsg() {
    return wholeMsg;
  }
}
