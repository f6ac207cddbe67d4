package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsip_role_e (the native SIP stack, not served): the role of this side in a call (UAC placed it, UAS received it). Values are those of the real library's C enum.
 */
public enum pjsip_role_e {
  PJSIP_ROLE_UAC(0),
  PJSIP_ROLE_UAS(1);

  private final int swigValue;

  pjsip_role_e(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsip_role_e swigToEnum(int swigValue) {
    for (pjsip_role_e item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsip_role_e.class + " with value " + swigValue);
  }
}
