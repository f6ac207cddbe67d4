/*
 * Holds only the identity URI and the registration, SIP and NAT settings; pjsua2's AccountConfig
 * also carries call, media and presence settings.
 */
package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AccountConfig (the native SIP stack, not served): the settings of an account.
 */
public class AccountConfig {
  private String idUri = "";
  private AccountRegConfig regConfig = new AccountRegConfig();
  private AccountSipConfig sipConfig = new AccountSipConfig();
  private AccountNatConfig natConfig = new AccountNatConfig();

  public void setIdUri(String value) {
    idUri = value;
  }

  public String getIdUri() {
    return idUri;
  }

  public void setRegConfig(AccountRegConfig value) {
    regConfig = value;
  }

  public AccountRegConfig getRegConfig() {
    return regConfig;
  }

  public void setSipConfig(AccountSipConfig value) {
    sipConfig = value;
  }

  public AccountSipConfig getSipConfig() {
    return sipConfig;
  }

  public void setNatConfig(AccountNatConfig value) {
    natConfig = value;
  }

  public AccountNatConfig getNatConfig() {
    return natConfig;
  }
}
