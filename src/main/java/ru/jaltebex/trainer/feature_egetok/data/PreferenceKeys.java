package ru.jaltebex.trainer.feature_egetok.data;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * This is an abstract holder of static keys and is never instantiated directly.
 */
public abstract class PreferenceKeys {
    // Preference key under which the selected subjects are kept.
    public static final Preferences.Key<String> SELECTED_SUBJECTS =
            PreferencesKeys.stringKey("SELECTED_SUBJECTS");
}
