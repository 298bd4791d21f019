package ru.bradenix.trainer.coredata.network

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The stored key name differs from the property name, so renaming either the property or the
 * string must keep "SAVED_OPEN" to read existing saved values.
 */
private val ANSWERS_COUNT = intPreferencesKey("SAVED_OPEN")
/**
 * Internal keys are written by the helper functions in this package; private ones are used only in
 * this file.
 */
internal val STATISTIC_OPEN = intPreferencesKey("STATISTIC_OPEN")
internal val TRAIN_COUNT = intPreferencesKey("TRAIN_COUNT")
internal val RATING_OPEN = intPreferencesKey("RATING_OPEN")
internal val PROBNIK_COUNT = intPreferencesKey("PROBNIK_COUNT")
internal val USER_CLASS = intPreferencesKey("USER_CLASS")
internal val IS_VK_AUTH = booleanPreferencesKey("IS_VK_AUTH")
private val IS_ENTERED_TG_GROUP = booleanPreferencesKey("IS_ENTERED_TG_GROUP")
private val IS_PUSH_ALLOWED = booleanPreferencesKey("IS_PUSH_ALLOWED")
internal val PHONE = stringPreferencesKey("PHONE")
private val IS_ENTERED_TG_CHANNEL = booleanPreferencesKey("IS_ENTERED_TG_CHANNEL")
private val IS_GIFT_CLAIMED = booleanPreferencesKey("IS_GIFT_CLAIMED")
internal val IS_FREE_LESSON_REDIRECTED = booleanPreferencesKey("IS_FREE_LESSON_REDIRECTED")
private val IS_ADDED_TG_FOLDER = booleanPreferencesKey("IS_ADDED_TG_FOLDER")
private val CHECKLIST_COMPLETED = booleanPreferencesKey("CHECKLIST_COMPLETED")
/**
 * This key is boolean despite its name; reading or writing a time through it would need a
 * different key type and would not see old values.
 */
private val SALE_START_TIME = booleanPreferencesKey("SALE_START_TIME")
