/*
 * Reloads the owning PrefsStore on any preference change, clearing the stale flag under
 * PrefsStore.lock so both steps happen together.
 */
package app.session;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsStore owner;

    public PrefsChangeListener(PrefsStore owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        synchronized (PrefsStore.lock) {
            owner.reload();
            PrefsStore.stale = false;
        }
    }
}
