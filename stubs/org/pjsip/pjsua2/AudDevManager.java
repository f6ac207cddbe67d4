package org.pjsip.pjsua2;

/**
 * Stand-in for pjsua2's AudDevManager (the native SIP stack, not served): the sound device's
 * capture (microphone) and playback (speaker) ports.
 */
public class AudDevManager {
  private final AudioMedia capture = new AudioMedia();
  private final AudioMedia playback = new AudioMedia();

  public AudioMedia getCaptureDevMedia() throws Exception {
    return capture;
  }

  public AudioMedia getPlaybackDevMedia() throws Exception {
    return playback;
  }
}
