package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's BuddyInfo (the native SIP stack, not served): a snapshot of a buddy.
 */
public class BuddyInfo {
  private String uri = "";
  private pjsip_evsub_state subState = pjsip_evsub_state.PJSIP_EVSUB_STATE_NULL;
  private PresenceStatus presStatus = new PresenceStatus();

  public void setUri(String value) {
    uri = value;
  }

  public String getUri() {
    return uri;
  }

  public void setSubState(pjsip_evsub_state value) {
    subState = value;
  }

  public pjsip_evsub_state getSubState() {
    return subState;
  }

  public void setPresStatus(PresenceStatus value) {
    presStatus = value;
  }

  public PresenceStatus getPresStatus() {
    return presStatus;
  }
}
