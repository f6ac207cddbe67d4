package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's TimeVal (the native SIP stack, not served): a duration or time in seconds and milliseconds.
 */
public class TimeVal {
  private int sec;
  private int msec;

  public void setSec(int value) {
    sec = value;
  }

  public int getSec() {
    return sec;
  }

  public void setMsec(int value) {
    msec = value;
  }

  public int getMsec() {
    return msec;
  }
}
