package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjmedia_type (the native SIP stack, not served): media types. Values are those of the real library's C enum.
 */
public enum pjmedia_type {
  PJMEDIA_TYPE_NONE(0),
  PJMEDIA_TYPE_AUDIO(1),
  PJMEDIA_TYPE_VIDEO(2),
  PJMEDIA_TYPE_APPLICATION(3),
  PJMEDIA_TYPE_UNKNOWN(4);

  private final int swigValue;

  pjmedia_type(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjmedia_type swigToEnum(int swigValue) {
    for (pjmedia_type item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjmedia_type.class + " with value " + swigValue);
  }
}
