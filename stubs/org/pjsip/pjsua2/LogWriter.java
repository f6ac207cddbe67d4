package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's LogWriter (the native SIP stack, not served): receives the log lines of the
 * stand-in endpoint when set in LogConfig.writer.
 */
public class LogWriter {
  public void write(LogEntry entry) {
  }
}
