package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's PresenceStatus (the native SIP stack, not served): the presence of a buddy.
 */
public class PresenceStatus {
  private pjsua_buddy_status status = pjsua_buddy_status.PJSUA_BUDDY_STATUS_UNKNOWN;
  private String statusText = "";

  public void setStatus(pjsua_buddy_status value) {
    status = value;
  }

  public pjsua_buddy_status getStatus() {
    return status;
  }

  public void setStatusText(String value) {
    statusText = value;
  }

  public String getStatusText() {
    return statusText;
  }
}
