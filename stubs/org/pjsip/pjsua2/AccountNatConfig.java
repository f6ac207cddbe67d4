package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AccountNatConfig (the native SIP stack, not served): NAT settings of an account (the stand-in uses no STUN and sends no keep-alives).
 */
public class AccountNatConfig {
  private pjsua_stun_use sipStunUse = pjsua_stun_use.PJSUA_STUN_USE_DEFAULT;
  private pjsua_stun_use mediaStunUse = pjsua_stun_use.PJSUA_STUN_USE_DEFAULT;
  private long udpKaIntervalSec = 15;

  public void setSipStunUse(pjsua_stun_use value) {
    sipStunUse = value;
  }

  public pjsua_stun_use getSipStunUse() {
    return sipStunUse;
  }

  public void setMediaStunUse(pjsua_stun_use value) {
    mediaStunUse = value;
  }

  public pjsua_stun_use getMediaStunUse() {
    return mediaStunUse;
  }

  public void setUdpKaIntervalSec(long value) {
    udpKaIntervalSec = value;
  }

  public long getUdpKaIntervalSec() {
    return udpKaIntervalSec;
  }
}
