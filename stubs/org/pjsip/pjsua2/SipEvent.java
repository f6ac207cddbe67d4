package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipEvent (the native SIP stack, not served): a SIP event. pjEvent is the native event pointer in the real library; here it is null.
 */
public class SipEvent {
  private SipEventBody body = new SipEventBody();
  private Object pjEvent;

  public void setBody(SipEventBody value) {
    body = value;
  }

  public SipEventBody getBody() {
    return body;
  }

  public void setPjEvent(Object value) {
    pjEvent = value;
  }

  public Object getPjEvent() {
    return pjEvent;
  }
}
