package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipTransaction (the native SIP stack, not served): a SIP transaction: its method and last status.
 */
public class SipTransaction {
  private String method = "";
  private int statusCode;
  private String statusText = "";

  public void setMethod(String value) {
    method = value;
  }

  public String getMethod() {
    return method;
  }

  public void setStatusCode(int value) {
    statusCode = value;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusText(String value) {
    statusText = value;
  }

  public String getStatusText() {
    return statusText;
  }
}
