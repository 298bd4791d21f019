/*
 * Declares an empty class with no fields, methods or state.
 */
package ru.bradenix.trainer.feature_streak.di;

public final class HiltWrapper_StreakModule {
}
