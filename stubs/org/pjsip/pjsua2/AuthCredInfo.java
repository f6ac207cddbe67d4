package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AuthCredInfo (the native SIP stack, not served): one digest credential of an account.
 */
public class AuthCredInfo {
  private String scheme = "";
  private String realm = "";
  private String username = "";
  private int dataType;
  private String data = "";
  private String akaK = "";

  public AuthCredInfo() {
  }

  public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
    this.scheme = scheme;
    this.realm = realm;
    this.username = username;
    this.dataType = dataType;
    this.data = data;
  }

  public void setScheme(String value) {
    scheme = value;
  }

  public String getScheme() {
    return scheme;
  }

  public void setRealm(String value) {
    realm = value;
  }

  public String getRealm() {
    return realm;
  }

  public void setUsername(String value) {
    username = value;
  }

  public String getUsername() {
    return username;
  }

  public void setDataType(int value) {
    dataType = value;
  }

  public int getDataType() {
    return dataType;
  }

  public void setData(String value) {
    data = value;
  }

  public String getData() {
    return data;
  }

  public void setAkaK(String value) {
    akaK = value;
  }

  public String getAkaK() {
    return akaK;
  }

  /** Member of the app's own pjsua2 build; the stand-in encrypts nothing, so this does nothing. */
  public void setMjEncryption(boolean enabled) {
  }
}
