package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's pj_log_decoration (the native SIP stack, not served): log line decoration flags (a bit mask in LogConfig.decor). Values are those of the real library's C enum.
 */
public enum pj_log_decoration {
  PJ_LOG_HAS_DAY_NAME(1),
  PJ_LOG_HAS_YEAR(2),
  PJ_LOG_HAS_MONTH(4),
  PJ_LOG_HAS_DAY_OF_MON(8),
  PJ_LOG_HAS_TIME(16),
  PJ_LOG_HAS_MICRO_SEC(32),
  PJ_LOG_HAS_SENDER(64),
  PJ_LOG_HAS_NEWLINE(128),
  PJ_LOG_HAS_CR(256),
  PJ_LOG_HAS_SPACE(512),
  PJ_LOG_HAS_COLOR(1024),
  PJ_LOG_HAS_LEVEL_TEXT(2048),
  PJ_LOG_HAS_THREAD_ID(4096),
  PJ_LOG_HAS_THREAD_SWC(8192),
  PJ_LOG_HAS_INDENT(16384);

  private final int swigValue;

  pj_log_decoration(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static pj_log_decoration swigToEnum(int swigValue) {
    for (pj_log_decoration item : values()) {
      if (item.swigValue == swigValue) {
        return item;
      }
    }
    throw new IllegalArgumentException("No enum " + pj_log_decoration.class + " with value " + swigValue);
  }
}
