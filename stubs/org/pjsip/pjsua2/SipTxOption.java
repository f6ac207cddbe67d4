package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipTxOption (the native SIP stack, not served): extra headers added to an outgoing request or response.
 */
public class SipTxOption {
  private SipHeaderVector headers = new SipHeaderVector();

  public void setHeaders(SipHeaderVector value) {
    headers = value;
  }

  public SipHeaderVector getHeaders() {
    return headers;
  }
}
