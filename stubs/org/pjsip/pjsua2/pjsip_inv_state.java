package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsip_inv_state (the native SIP stack, not served): the INVITE session states a call goes through. Values are those of the real library's C enum.
 */
public enum pjsip_inv_state {
  PJSIP_INV_STATE_NULL(0),
  PJSIP_INV_STATE_CALLING(1),
  PJSIP_INV_STATE_INCOMING(2),
  PJSIP_INV_STATE_EARLY(3),
  PJSIP_INV_STATE_CONNECTING(4),
  PJSIP_INV_STATE_CONFIRMED(5),
  PJSIP_INV_STATE_DISCONNECTED(6);

  private final int swigValue;

  pjsip_inv_state(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsip_inv_state swigToEnum(int swigValue) {
    for (pjsip_inv_state item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsip_inv_state.class + " with value " + swigValue);
  }
}
