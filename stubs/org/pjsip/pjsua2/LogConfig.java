package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's LogConfig (the native SIP stack, not served): logging settings; the stand-in writes its own log lines to the writer.
 */
public class LogConfig {
  private long level = 5;
  private long consoleLevel = 4;
  private long decor = 64 | 16 | 32 | 128 | 512 | 8192 | 16384;
  private LogWriter writer;

  public void setLevel(long value) {
    level = value;
  }

  public long getLevel() {
    return level;
  }

  public void setConsoleLevel(long value) {
    consoleLevel = value;
  }

  public long getConsoleLevel() {
    return consoleLevel;
  }

  public void setDecor(long value) {
    decor = value;
  }

  public long getDecor() {
    return decor;
  }

  public void setWriter(LogWriter value) {
    writer = value;
  }

  public LogWriter getWriter() {
    return writer;
  }
}
