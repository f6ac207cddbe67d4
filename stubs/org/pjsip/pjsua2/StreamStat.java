package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's StreamStat (the native SIP stack, not served): statistics of a media stream.
 */
public class StreamStat {
  private RtcpStat rtcp = new RtcpStat();

  public void setRtcp(RtcpStat value) {
    rtcp = value;
  }

  public RtcpStat getRtcp() {
    return rtcp;
  }
}
