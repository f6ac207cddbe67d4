package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's CallMediaInfo (the native SIP stack, not served): one media entry of a call.
 */
public class CallMediaInfo {
  private long index;
  private pjmedia_type type = pjmedia_type.PJMEDIA_TYPE_NONE;
  private pjsua_call_media_status status = pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE;

  public void setIndex(long value) {
    index = value;
  }

  public long getIndex() {
    return index;
  }

  public void setType(pjmedia_type value) {
    type = value;
  }

  public pjmedia_type getType() {
    return type;
  }

  public void setStatus(pjsua_call_media_status value) {
    status = value;
  }

  public pjsua_call_media_status getStatus() {
    return status;
  }
}
