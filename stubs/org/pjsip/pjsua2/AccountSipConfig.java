package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AccountSipConfig (the native SIP stack, not served): SIP settings of an account.
 */
public class AccountSipConfig {
  private AuthCredInfoVector authCreds = new AuthCredInfoVector();

  public void setAuthCreds(AuthCredInfoVector value) {
    authCreds = value;
  }

  public AuthCredInfoVector getAuthCreds() {
    return authCreds;
  }
}
