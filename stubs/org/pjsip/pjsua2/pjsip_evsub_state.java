package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsip_evsub_state (the native SIP stack, not served): event subscription states. Values are those of the real library's C enum.
 */
public enum pjsip_evsub_state {
  PJSIP_EVSUB_STATE_NULL(0),
  PJSIP_EVSUB_STATE_SENT(1),
  PJSIP_EVSUB_STATE_ACCEPTED(2),
  PJSIP_EVSUB_STATE_PENDING(3),
  PJSIP_EVSUB_STATE_ACTIVE(4),
  PJSIP_EVSUB_STATE_TERMINATED(5),
  PJSIP_EVSUB_STATE_UNKNOWN(6);

  private final int swigValue;

  pjsip_evsub_state(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsip_evsub_state swigToEnum(int swigValue) {
    for (pjsip_evsub_state item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsip_evsub_state.class + " with value " + swigValue);
  }
}
