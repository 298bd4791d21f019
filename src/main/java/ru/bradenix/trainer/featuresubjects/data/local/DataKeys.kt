/*
 * Declares the string preferences key that holds the stored subjects order.
 */
package ru.bradenix.trainer.featuresubjects.data.local

import androidx.datastore.preferences.core.stringPreferencesKey

val SUBJECTS_ORDER = stringPreferencesKey("SUBJECTS_ORDER")
