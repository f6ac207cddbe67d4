package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Matomo analytics SDK's TrackMe (not served): one hit, as the query parameters
 * Matomo would send (e.g. "e_c" event category, "action_name", "url", "dimension1").
 */
public class TrackMe {
  private final Map<String, String> values = new LinkedHashMap<>();

  public synchronized TrackMe set(String key, String value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
    return this;
  }

  public synchronized String get(String key) {
    return values.get(key);
  }

  @Override
  public synchronized String toString() {
    return values.toString();
  }
}
