package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's LogEntry (the native SIP stack, not served): one log line handed to a LogWriter.
 */
public class LogEntry {
  private int level;
  private String msg = "";

  public void setLevel(int value) {
    level = value;
  }

  public int getLevel() {
    return level;
  }

  public void setMsg(String value) {
    msg = value;
  }

  public String getMsg() {
    return msg;
  }
}
