package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AuthCredInfoVector (the native SIP stack, not served): a list of credentials.
 */
public class AuthCredInfoVector {
  private final java.util.ArrayList<AuthCredInfo> items = new java.util.ArrayList<>();

  public long size() {
    return items.size();
  }

  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void clear() {
    items.clear();
  }

  public void add(AuthCredInfo x) {
    items.add(x);
  }

  public AuthCredInfo get(int i) {
    return items.get(i);
  }

  public void set(int i, AuthCredInfo val) {
    items.set(i, val);
  }
}
