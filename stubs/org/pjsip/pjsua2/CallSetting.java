package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's CallSetting (the native SIP stack, not served): call settings; flag is a pjsua_call_flag bit mask.
 */
public class CallSetting {
  private long flag;

  public void setFlag(long value) {
    flag = value;
  }

  public long getFlag() {
    return flag;
  }

  /** int form, as one caller passes the swigValue() straight. */
  public void setFlag(int value) {
    flag = value;
  }
}
