package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's EpConfig (the native SIP stack, not served): the settings of the endpoint.
 */
public class EpConfig {
  private UaConfig uaConfig = new UaConfig();
  private LogConfig logConfig = new LogConfig();

  public void setUaConfig(UaConfig value) {
    uaConfig = value;
  }

  public UaConfig getUaConfig() {
    return uaConfig;
  }

  public void setLogConfig(LogConfig value) {
    logConfig = value;
  }

  public LogConfig getLogConfig() {
    return logConfig;
  }
}
