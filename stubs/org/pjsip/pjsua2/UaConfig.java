package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's UaConfig (the native SIP stack, not served): user agent settings; the stand-in sends nothing to the name servers.
 */
public class UaConfig {
  private String userAgent = "";
  private StringVector nameserver = new StringVector();

  public void setUserAgent(String value) {
    userAgent = value;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public void setNameserver(StringVector value) {
    nameserver = value;
  }

  public StringVector getNameserver() {
    return nameserver;
  }
}
