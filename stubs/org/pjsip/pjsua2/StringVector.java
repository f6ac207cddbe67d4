package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's StringVector (the native SIP stack, not served): a list of strings (old SWIG vector shape: size() is a long).
 */
public class StringVector {
  private final java.util.ArrayList<String> items = new java.util.ArrayList<>();

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void clear() {
    items.clear();
  }

  public void add(String x) {
    items.add(x);
  }

  public String get(int i) {
    return items.get(i);
  }

  public void set(int i, String val) {
    items.set(i, val);
  }
}
