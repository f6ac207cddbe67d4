package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipHeaderVector (the native SIP stack, not served): a list of SIP headers.
 */
public class SipHeaderVector {
  private final java.util.ArrayList<SipHeader> items = new java.util.ArrayList<>();

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void clear() {
    items.clear();
  }

  public void add(SipHeader x) {
    items.add(x);
  }

  public SipHeader get(int i) {
    return items.get(i);
  }

  public void set(int i, SipHeader val) {
    items.set(i, val);
  }
}
