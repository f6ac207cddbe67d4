package org.pjsip.pjsua2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for pjsua2's AudioMedia (the native SIP stack, not served): an audio port of the
 * conference bridge. No sound is carried; the stand-in keeps which ports transmit to which, so a
 * muted microphone is a capture port that no longer transmits to the call.
 */
public class AudioMedia extends Media {
  private final Set<AudioMedia> sinks = Collections.synchronizedSet(new HashSet<AudioMedia>());

  public static AudioMedia typecastFromMedia(Media media) {
    return (AudioMedia) media;
  }

  public void startTransmit(AudioMedia sink) throws Exception {
    if (sink == null) {
      throw new Exception("startTransmit: no sink port (PJ_EINVAL)");
    }
    sinks.add(sink);
  }

  public void stopTransmit(AudioMedia sink) throws Exception {
    if (sink == null) {
      throw new Exception("stopTransmit: no sink port (PJ_EINVAL)");
    }
    sinks.remove(sink);
  }

  void disconnect(AudioMedia port) {
    sinks.remove(port);
  }
}
