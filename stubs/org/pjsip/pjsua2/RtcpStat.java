package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's RtcpStat (the native SIP stack, not served): RTCP statistics of a stream.
 */
public class RtcpStat {
  private RtcpStreamStat rxStat = new RtcpStreamStat();
  private RtcpStreamStat txStat = new RtcpStreamStat();
  private MathStat rttUsec = new MathStat();

  public void setRxStat(RtcpStreamStat value) {
    rxStat = value;
  }

  public RtcpStreamStat getRxStat() {
    return rxStat;
  }

  public void setTxStat(RtcpStreamStat value) {
    txStat = value;
  }

  public RtcpStreamStat getTxStat() {
    return txStat;
  }

  public void setRttUsec(MathStat value) {
    rttUsec = value;
  }

  public MathStat getRttUsec() {
    return rttUsec;
  }
}
