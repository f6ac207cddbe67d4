package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's StreamInfo (the native SIP stack, not served): the codec of a media stream.
 */
public class StreamInfo {
  private String codecName = "";
  private long codecClockRate;

  public void setCodecName(String value) {
    codecName = value;
  }

  public String getCodecName() {
    return codecName;
  }

  public void setCodecClockRate(long value) {
    codecClockRate = value;
  }

  public long getCodecClockRate() {
    return codecClockRate;
  }
}
