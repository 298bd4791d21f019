package ru.bradenix.trainer.featuresubjects.data.local

import androidx.datastore.preferences.core.h_2

/**
 * Preference key under which the chosen order of subjects is stored in the subjects DataStore.
 */
val SUBJECTS_ORDER = h_2.c("SUBJECTS_ORDER")
