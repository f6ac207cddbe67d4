package org.matomo.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Matomo analytics SDK's Tracker (not served). It sends nothing anywhere: each
 * hit stays in an in-memory queue of the app (the last {@link #QUEUE_LIMIT}) and is never
 * dispatched.
 */
public class Tracker {
  static final int QUEUE_LIMIT = 100;

  private final List<TrackMe> queue = new ArrayList<>();
  private String userId;

  /** The app builds its tracker from its Context alone. */
  public Tracker(Context context) {
  }

  public Tracker setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public synchronized Tracker track(TrackMe trackMe) {
    if (userId != null) {
      trackMe.set("uid", userId);
    }
    queue.add(trackMe);
    if (queue.size() > QUEUE_LIMIT) {
      queue.remove(0);
    }
    return this;
  }

  /** The hits kept, oldest first (for the app's tests; nothing else reads them). */
  public synchronized List<TrackMe> getQueue() {
    return new ArrayList<>(queue);
  }
}
