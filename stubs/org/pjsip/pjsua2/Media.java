package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's Media (the native SIP stack, not served): a port of the conference bridge.
 */
public class Media {
  protected Media() {
  }
}
