package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pjsip_transport_type_e (the native SIP stack, not served): SIP transport types. Values are those of the real library's C enum.
 */
public enum pjsip_transport_type_e {
  PJSIP_TRANSPORT_UNSPECIFIED(0),
  PJSIP_TRANSPORT_UDP(1),
  PJSIP_TRANSPORT_TCP(2),
  PJSIP_TRANSPORT_TLS(3),
  PJSIP_TRANSPORT_DTLS(4),
  PJSIP_TRANSPORT_SCTP(5),
  PJSIP_TRANSPORT_LOOP(6),
  PJSIP_TRANSPORT_LOOP_DGRAM(7),
  PJSIP_TRANSPORT_START_OTHER(8),
  PJSIP_TRANSPORT_IPV6(128),
  PJSIP_TRANSPORT_UDP6(129),
  PJSIP_TRANSPORT_TCP6(130),
  PJSIP_TRANSPORT_TLS6(131),
  PJSIP_TRANSPORT_DTLS6(132);

  private final int swigValue;

  pjsip_transport_type_e(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pjsip_transport_type_e swigToEnum(int swigValue) {
    for (pjsip_transport_type_e item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pjsip_transport_type_e.class + " with value " + swigValue);
  }
}
