package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipHeader (the native SIP stack, not served): one SIP header, name and value.
 */
public class SipHeader {
  private String hName = "";
  private String hValue = "";

  public void setHName(String value) {
    hName = value;
  }

  public String getHName() {
    return hName;
  }

  public void setHValue(String value) {
    hValue = value;
  }

  public String getHValue() {
    return hValue;
  }
}
