package ru.jaltebex.trainer.feature_egetok.data;

import androidx.datastore.preferences.core.e_2;
import androidx.datastore.preferences.core.h_2;

/**
 * This is an abstract holder of static keys and is never instantiated directly.
 */
public abstract class PreferenceKeys {
    // Preference key under which the selected subjects are kept.
    public static final e_2 selectedSubjectsKey =
            h_2.c("SELECTED_SUBJECTS");
}
