package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's RtcpStreamStat (the native SIP stack, not served): RTCP statistics of one direction of a stream.
 */
public class RtcpStreamStat {
  private TimeVal update = new TimeVal();
  /**
   * Unlike pjsua2's RtcpStreamStat, this stub has no bytes, updateCount, lossPeriodUsec or
   * lossType fields.
   */
  private long pkt;
  private long discard;
  private long loss;
  private long reorder;
  private long dup;
  private MathStat jitterUsec = new MathStat();

  public void setUpdate(TimeVal value) {
    update = value;
  }

  public TimeVal getUpdate() {
    return update;
  }

  public void setPkt(long value) {
    pkt = value;
  }

  public long getPkt() {
    return pkt;
  }

  public void setDiscard(long value) {
    discard = value;
  }

  public long getDiscard() {
    return discard;
  }

  public void setLoss(long value) {
    loss = value;
  }

  public long getLoss() {
    return loss;
  }

  public void setReorder(long value) {
    reorder = value;
  }

  public long getReorder() {
    return reorder;
  }

  public void setDup(long value) {
    dup = value;
  }

  public long getDup() {
    return dup;
  }

  public void setJitterUsec(MathStat value) {
    jitterUsec = value;
  }

  public MathStat getJitterUsec() {
    return jitterUsec;
  }
}
