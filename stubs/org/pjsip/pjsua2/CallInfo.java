/*
 * Holds only part of pjsua2's CallInfo, which also has fields such as accId, localUri, stateText
 * and totalDuration; the defaults here match the native ones.
 */
package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's CallInfo (the native SIP stack, not served): a snapshot of a call.
 */
public class CallInfo {
  private int id = -1;
  private pjsip_role_e role = pjsip_role_e.PJSIP_ROLE_UAC;
  private String remoteUri = "";
  private String remoteContact = "";
  private String callIdString = "";
  private pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
  private pjsip_status_code lastStatusCode = pjsip_status_code.PJSIP_SC_NULL;
  private CallMediaInfoVector media = new CallMediaInfoVector();
  private TimeVal connectDuration = new TimeVal();

  public void setId(int value) {
    id = value;
  }

  public int getId() {
    return id;
  }

  public void setRole(pjsip_role_e value) {
    role = value;
  }

  public pjsip_role_e getRole() {
    return role;
  }

  public void setRemoteUri(String value) {
    remoteUri = value;
  }

  public String getRemoteUri() {
    return remoteUri;
  }

  public void setRemoteContact(String value) {
    remoteContact = value;
  }

  public String getRemoteContact() {
    return remoteContact;
  }

  public void setCallIdString(String value) {
    callIdString = value;
  }

  public String getCallIdString() {
    return callIdString;
  }

  public void setState(pjsip_inv_state value) {
    state = value;
  }

  public pjsip_inv_state getState() {
    return state;
  }

  public void setLastStatusCode(pjsip_status_code value) {
    lastStatusCode = value;
  }

  public pjsip_status_code getLastStatusCode() {
    return lastStatusCode;
  }

  public void setMedia(CallMediaInfoVector value) {
    media = value;
  }

  public CallMediaInfoVector getMedia() {
    return media;
  }

  public void setConnectDuration(TimeVal value) {
    connectDuration = value;
  }

  public TimeVal getConnectDuration() {
    return connectDuration;
  }
}
