package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's MathStat (the native SIP stack, not served): a statistic (count, min, max, last, mean).
 */
public class MathStat {
  private int n;
  private int max;
  private int min;
  private int last;
  private int mean;

  public void setN(int value) {
    n = value;
  }

  public int getN() {
    return n;
  }

  public void setMax(int value) {
    max = value;
  }

  public int getMax() {
    return max;
  }

  public void setMin(int value) {
    min = value;
  }

  public int getMin() {
    return min;
  }

  public void setLast(int value) {
    last = value;
  }

  public int getLast() {
    return last;
  }

  public void setMean(int value) {
    mean = value;
  }

  public int getMean() {
    return mean;
  }
}
