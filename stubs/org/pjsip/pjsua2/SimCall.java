package org.pjsip.pjsua2;

import java.util.UUID;

/**
 * Part of the pjsua2 stand-in (the native SIP stack, not served): the state of one call as the
 * stand-in endpoint keeps it. Guarded by the endpoint's lock; changed only on its worker thread
 * once the call exists.
 */
final class SimCall {
  final Endpoint endpoint;
  final int id;
  final Account account;
  final pjsip_role_e role;
  final String callIdString = UUID.randomUUID().toString();
  final String remoteUri;
  final String remoteContact;
  final AudioMedia media = new AudioMedia();
  pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
  pjsip_status_code lastStatus = pjsip_status_code.PJSIP_SC_NULL;
  pjsua_call_media_status mediaStatus = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;
  long connectMs;
  long endMs;
  Call call;

  SimCall(Endpoint endpoint, int id, Account account, pjsip_role_e role, String remoteUri) {
    this.endpoint = endpoint;
    this.id = id;
    this.account = account;
    this.role = role;
    this.remoteUri = remoteUri;
    this.remoteContact = "<" + Endpoint.bareUri(remoteUri) + ">";
  }

  boolean established() {
    return state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING
        || state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
  }

  boolean hasStream() {
    return mediaStatus != pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE
        && state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
  }

  /** Milliseconds since the call was confirmed, frozen when it ends; 0 before. */
  long talkMs() {
    if (connectMs == 0) {
      return 0;
    }
    return (endMs > 0 ? endMs : System.currentTimeMillis()) - connectMs;
  }

  CallInfo info() {
    synchronized (endpoint.lock) {
      CallInfo ci = new CallInfo();
      ci.setId(id);
      ci.setRole(role);
      ci.setRemoteUri(remoteUri);
      ci.setRemoteContact(remoteContact);
      ci.setCallIdString(callIdString);
      ci.setState(state);
      ci.setLastStatusCode(lastStatus);
      if (hasStream()) {
        CallMediaInfo m = new CallMediaInfo();
        m.setIndex(0);
        m.setType(pjmedia_type.PJMEDIA_TYPE_AUDIO);
        m.setStatus(mediaStatus);
        ci.getMedia().add(m);
      }
      ci.setConnectDuration(timeVal(talkMs()));
      return ci;
    }
  }

  static TimeVal timeVal(long ms) {
    TimeVal t = new TimeVal();
    t.setSec((int) (ms / 1000));
    t.setMsec((int) (ms % 1000));
    return t;
  }
}
