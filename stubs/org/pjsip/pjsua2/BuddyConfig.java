package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's BuddyConfig (the native SIP stack, not served): the URI of a buddy and whether to subscribe to its presence.
 */
public class BuddyConfig {
  private String uri = "";
  private boolean subscribe;

  public void setUri(String value) {
    uri = value;
  }

  public String getUri() {
    return uri;
  }

  public void setSubscribe(boolean value) {
    subscribe = value;
  }

  public boolean getSubscribe() {
    return subscribe;
  }
}
