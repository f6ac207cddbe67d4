package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's LogEntry (the native SIP stack, not served): one log line handed to a LogWriter.
 */
public class LogEntry {
  private int level;
  private String msg = "";
  private long threadId;
  private String threadName = "";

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

  public void setThreadId(long value) {
    threadId = value;
  }

  public long getThreadId() {
    return threadId;
  }

  public void setThreadName(String value) {
    threadName = value;
  }

  public String getThreadName() {
    return threadName;
  }
}
