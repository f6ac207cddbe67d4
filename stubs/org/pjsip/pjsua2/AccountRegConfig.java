package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AccountRegConfig (the native SIP stack, not served): registration settings of an account.
 */
public class AccountRegConfig {
  private String registrarUri = "";
  private long timeoutSec = 300;
  private SipHeaderVector headers = new SipHeaderVector();

  public void setRegistrarUri(String value) {
    registrarUri = value;
  }

  public String getRegistrarUri() {
    return registrarUri;
  }

  public void setTimeoutSec(long value) {
    timeoutSec = value;
  }

  public long getTimeoutSec() {
    return timeoutSec;
  }

  public void setHeaders(SipHeaderVector value) {
    headers = value;
  }

  public SipHeaderVector getHeaders() {
    return headers;
  }
}
