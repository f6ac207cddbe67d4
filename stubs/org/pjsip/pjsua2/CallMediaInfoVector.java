package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's CallMediaInfoVector (the native SIP stack, not served): the media entries of a call.
 */
public class CallMediaInfoVector {
  private final java.util.ArrayList<CallMediaInfo> items = new java.util.ArrayList<>();

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void clear() {
    items.clear();
  }

  public void add(CallMediaInfo x) {
    items.add(x);
  }

  public CallMediaInfo get(int i) {
    return items.get(i);
  }

  public void set(int i, CallMediaInfo val) {
    items.set(i, val);
  }
}
