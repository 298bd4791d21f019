package ru.bradenix.trainer.featuretrain.data

import androidx.datastore.preferences.core.Preferences

/**
 * Captures the digits of a data-id attribute, for example data-id="42" gives 42.
 */
private const val CONTENT_DATA_ID_PATTERN = "data-id=\"(\\d+)\""
/**
 * Both keys name Boolean flags held in DataStore preferences.
 */
internal val NEED_TO_SHOW_REDIRECT = Preferences.Key<Boolean>("NEED_TO_SHOW_REDIRECT")
internal val NEED_TO_SHOW_CALL_HUMAN = Preferences.Key<Boolean>("NEED_TO_SHOW_CALL_HUMAN")
