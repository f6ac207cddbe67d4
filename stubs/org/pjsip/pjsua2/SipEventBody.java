package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's SipEventBody (the native SIP stack, not served): the body of a SIP event.
 */
public class SipEventBody {
  private TsxStateEvent tsxState = new TsxStateEvent();

  public void setTsxState(TsxStateEvent value) {
    tsxState = value;
  }

  public TsxStateEvent getTsxState() {
    return tsxState;
  }
}
