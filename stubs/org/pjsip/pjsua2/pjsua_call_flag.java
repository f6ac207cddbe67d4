package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsua_call_flag (the native SIP stack, not served): call setting flags (a bit mask in CallSetting.flag). Values are those of the real library's C enum.
 */
public enum pjsua_call_flag {
  PJSUA_CALL_UNHOLD(1),
  PJSUA_CALL_UPDATE_CONTACT(2),
  PJSUA_CALL_INCLUDE_DISABLED_MEDIA(4),
  PJSUA_CALL_NO_SDP_OFFER(8),
  PJSUA_CALL_REINIT_MEDIA(16),
  PJSUA_CALL_UPDATE_VIA(32),
  PJSUA_CALL_UPDATE_TARGET(64);

  private final int swigValue;

  pjsua_call_flag(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsua_call_flag swigToEnum(int swigValue) {
    for (pjsua_call_flag item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsua_call_flag.class + " with value " + swigValue);
  }
}
