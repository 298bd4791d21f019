/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package ru.bradenix.trainer.feature_probnikstats.di;

public final class HiltWrapper_ProbnikStatsModule {
}
