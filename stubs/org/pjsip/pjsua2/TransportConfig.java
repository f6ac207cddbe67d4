package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's TransportConfig (the native SIP stack, not served): transport settings. port is an int here, as the app sets it from an int (0 = any port).
 */
public class TransportConfig {
  private int port;

  public void setPort(int value) {
    port = value;
  }

  public int getPort() {
    return port;
  }
}
