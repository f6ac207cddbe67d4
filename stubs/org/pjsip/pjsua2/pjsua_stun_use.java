package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsua_stun_use (the native SIP stack, not served): STUN use of an account. Values are those of the real library's C enum.
 */
public enum pjsua_stun_use {
  PJSUA_STUN_USE_DEFAULT(0),
  PJSUA_STUN_USE_DISABLED(1),
  PJSUA_STUN_RETRY_ON_FAILURE(2);

  private final int swigValue;

  pjsua_stun_use(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsua_stun_use swigToEnum(int swigValue) {
    for (pjsua_stun_use item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsua_stun_use.class + " with value " + swigValue);
  }
}
