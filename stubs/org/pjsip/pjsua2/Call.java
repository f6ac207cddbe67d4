package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's Call (the native SIP stack, not served): a call of an account through the
 * stand-in {@link Endpoint}. makeCall goes CALLING, EARLY, CONFIRMED as the far end answers;
 * answer, hangup, setHold and reinvite change the call as pjsua does, and each change comes back
 * through onCallState, onCallMediaState and onCallTsxState on the endpoint's worker thread.
 */
public class Call {
  private final Account account;
  private volatile SimCall sim;

  public Call(Account acc) {
    this(acc, -1);
  }

  /** Binds this object to the call callId (an incoming call, given by onIncomingCall). */
  public Call(Account acc, int callId) {
    account = acc;
    Endpoint ep = Endpoint.current();
    if (callId >= 0 && ep != null) {
      sim = ep.bindCall(callId, this);
    }
  }

  public void makeCall(String dstUri, CallOpParam prm) throws Exception {
    if (sim != null) {
      throw new Exception("makeCall: call object already in use (PJ_EINVALIDOP)");
    }
    if (account == null || !account.isValid()) {
      throw new Exception("makeCall: invalid account (PJ_EINVAL)");
    }
    account.endpoint().makeCall(this, account, dstUri);
  }

  public CallInfo getInfo() throws Exception {
    return require("getInfo").info();
  }

  /** 1xx rings, 2xx answers, 3xx-6xx rejects an incoming call (0 means 200). */
  public void answer(CallOpParam prm) throws Exception {
    SimCall s = require("answer");
    s.endpoint.answer(s, prm);
  }

  /** BYE once answered; else rejects an incoming call (prm's code, 603 by default) or cancels. */
  public void hangup(CallOpParam prm) throws Exception {
    SimCall s = require("hangup");
    s.endpoint.hangup(s, prm);
  }

  public void setHold(CallOpParam prm) throws Exception {
    SimCall s = require("setHold");
    s.endpoint.reinvite(s, pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD);
  }

  /** With PJSUA_CALL_UNHOLD in prm's flags the media becomes active again; else it stays. */
  public void reinvite(CallOpParam prm) throws Exception {
    SimCall s = require("reinvite");
    boolean unhold = (prm.getOpt().getFlag() & pjsua_call_flag.PJSUA_CALL_UNHOLD.swigValue()) != 0;
    s.endpoint.reinvite(s, unhold ? pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE : null);
  }

  public void dialDtmf(String digits) throws Exception {
    SimCall s = require("dialDtmf");
    s.endpoint.dialDtmf(s, digits);
  }

  /** The call's audio port (index 0) while it has a stream, else null. */
  public Media getMedia(long medIdx) {
    SimCall s = sim;
    return s == null ? null : s.endpoint.media(s, medIdx);
  }

  public StreamInfo getStreamInfo(long medIdx) throws Exception {
    SimCall s = require("getStreamInfo");
    return s.endpoint.streamInfo(s, medIdx);
  }

  public StreamStat getStreamStat(long medIdx) throws Exception {
    SimCall s = require("getStreamStat");
    return s.endpoint.streamStat(s, medIdx);
  }

  /** After delete the object gets no callbacks; a call still going is hung up, as in pjsua2. */
  public synchronized void delete() {
    SimCall s = sim;
    sim = null;
    if (s != null) {
      s.endpoint.unbindCall(s, this);
    }
  }

  public void onCallState(OnCallStateParam prm) {
  }

  public void onCallTsxState(OnCallTsxStateParam prm) {
  }

  public void onCallMediaState(OnCallMediaStateParam prm) {
  }

  public void onStreamDestroyed(OnStreamDestroyedParam prm) {
  }

  void attach(SimCall s) {
    sim = s;
  }

  private SimCall require(String what) throws Exception {
    SimCall s = sim;
    if (s == null) {
      throw new Exception("Call." + what + ": no call (PJ_EINVAL)");
    }
    return s;
  }
}
