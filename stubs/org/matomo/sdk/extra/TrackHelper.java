package org.matomo.sdk.extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/**
 * Stand-in for the Matomo analytics SDK's TrackHelper (not served): builds event and screen hits
 * and hands them to the stand-in {@link Tracker}, which keeps them in the app only.
 */
public class TrackHelper {
  private final Map<String, String> dimensions = new LinkedHashMap<>();

  private TrackHelper() {
  }

  public static TrackHelper track() {
    return new TrackHelper();
  }

  /** A custom dimension carried by the hits built from this helper. */
  public TrackHelper dimension(int id, String value) {
    dimensions.put("dimension" + id, value);
    return this;
  }

  public EventBuilder event(String category, String action) {
    return new EventBuilder(this, category, action);
  }

  public Screen screen(String path) {
    return new Screen(this, path);
  }

  /** Screen views of every activity of the app as it comes to the front. */
  public AppTracking screens(Application application) {
    return new AppTracking(this, application);
  }

  TrackMe newHit() {
    TrackMe hit = new TrackMe();
    for (Map.Entry<String, String> e : dimensions.entrySet()) {
      hit.set(e.getKey(), e.getValue());
    }
    return hit;
  }

  /** An event hit: category, action, and optional name, value and path. */
  public static class EventBuilder {
    private final TrackMe hit;

    EventBuilder(TrackHelper helper, String category, String action) {
      hit = helper.newHit().set("e_c", category).set("e_a", action);
    }

    public EventBuilder name(String name) {
      hit.set("e_n", name);
      return this;
    }

    public EventBuilder value(Float value) {
      hit.set("e_v", value == null ? null : value.toString());
      return this;
    }

    public EventBuilder path(String path) {
      hit.set("url", path);
      return this;
    }

    public void with(Tracker tracker) {
      tracker.track(hit);
    }
  }

  /** A screen view hit: path and optional title. */
  public static class Screen {
    private final TrackMe hit;

    Screen(TrackHelper helper, String path) {
      hit = helper.newHit().set("url", path);
    }

    public Screen title(String title) {
      hit.set("action_name", title);
      return this;
    }

    public void with(Tracker tracker) {
      tracker.track(hit);
    }
  }

  /** Tracks a screen view for each activity resumed, titled with the activity's title. */
  public static class AppTracking {
    private final TrackHelper helper;
    private final Application application;

    AppTracking(TrackHelper helper, Application application) {
      this.helper = helper;
      this.application = application;
    }

    public void with(Tracker tracker) {
      application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
          String title = activity.getTitle() == null ? "" : activity.getTitle().toString();
          new Screen(helper, "/" + activity.getClass().getSimpleName()).title(title).with(tracker);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
      });
    }
  }
}
