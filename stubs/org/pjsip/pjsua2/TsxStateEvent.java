package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's TsxStateEvent (the native SIP stack, not served): a transaction state change.
 */
public class TsxStateEvent {
  private SipTransaction tsx = new SipTransaction();

  public void setTsx(SipTransaction value) {
    tsx = value;
  }

  public SipTransaction getTsx() {
    return tsx;
  }
}
