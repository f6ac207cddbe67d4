package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsua_call_media_status (the native SIP stack, not served): the state of a call's media. Values are those of the real library's C enum.
 */
public enum pjsua_call_media_status {
  PJSUA_CALL_MEDIA_NONE(0),
  PJSUA_CALL_MEDIA_ACTIVE(1),
  PJSUA_CALL_MEDIA_LOCAL_HOLD(2),
  PJSUA_CALL_MEDIA_REMOTE_HOLD(3),
  PJSUA_CALL_MEDIA_ERROR(4);

  private final int swigValue;

  pjsua_call_media_status(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsua_call_media_status swigToEnum(int swigValue) {
    for (pjsua_call_media_status item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsua_call_media_status.class + " with value " + swigValue);
  }
}
