/*
 * Stand-in for the ClickGuard library (clickguard.ClickGuard), which no registry here serves.
 * Written from its one caller, BindingAdapters.setOnClick: guard(view) makes the view's click
 * listener drop clicks that follow an accepted click within a short watch period.
 */
package clickguard;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;

public final class ClickGuard {

    /** Clicks this soon after an accepted click are dropped. */
    public static final long WATCH_PERIOD_MILLIS = 1000L;

    private ClickGuard() {
    }

    /** Wraps the listener the view has now; a view without one, or already guarded, is left as it is. */
    public static void guard(View view) {
        View.OnClickListener listener = currentListener(view);
        if (listener == null || listener instanceof GuardedListener) {
            return;
        }
        view.setOnClickListener(new GuardedListener(listener));
    }

    // View keeps its click listener in a hidden holder; read it there.
    private static View.OnClickListener currentListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static final class GuardedListener implements View.OnClickListener {
        private final View.OnClickListener delegate;
        private long lastAccepted = Long.MIN_VALUE;

        GuardedListener(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (lastAccepted != Long.MIN_VALUE && now - lastAccepted < WATCH_PERIOD_MILLIS) {
                return;
            }
            lastAccepted = now;
            delegate.onClick(v);
        }
    }
}
