/*
 * Tracks whether the app's activities are in the foreground from lifecycle callbacks, which
 * Android delivers on the main thread. A resume cancels any pending background check and, only on
 * the first resume this instance sees, resets the shared session start time and notifies the
 * dispatcher's tracker. A pause marks the app as backgrounded and schedules a BackgroundCheckTask
 * 500 ms later, replacing any earlier one.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.sort.BackgroundCheckTask;

import java.lang.ref.WeakReference;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final SessionManager dispatcher;
    public final EventReporter reporter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BackgroundCheckTask pendingCheck;
    /**
     * Static, so it is shared across instances; only the first constructor call sets it, and later
     * resets come from the first resume.
     */
    public static Double sessionStart;
    /**
     * This class never clears it, so only the first resume reaches onForeground.
     */
    public boolean hasResumed = false;
    public boolean inBackground = true;

    public ForegroundTracker(SessionManager dispatcher, EventReporter reporter) {
        this.dispatcher = dispatcher;
        this.reporter = reporter;
        if (sessionStart == null) {
            sessionStart = Double.valueOf((double) System.currentTimeMillis());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        new WeakReference<>(activity);
        inBackground = false;
        boolean wasResumed = hasResumed;
        hasResumed = true;
        if (pendingCheck != null) {
            // A pause followed by a resume within 500 ms, such as switching activities, cancels
            // the check before it runs.
            handler.removeCallbacks(pendingCheck);
        }
        if (wasResumed) {
            return;
        }
        sessionStart = Double.valueOf((double) System.currentTimeMillis());
        dispatcher.tracker.onForeground();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        inBackground = true;
        // Keeps at most one check pending.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        // Schedule a fresh background check 500 ms after the pause.
        handler.postDelayed(pendingCheck = new BackgroundCheckTask(this, 28), 500L);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
