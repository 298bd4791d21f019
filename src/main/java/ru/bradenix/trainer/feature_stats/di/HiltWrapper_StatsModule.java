/*
 * Empty final class: it declares no fields and no methods.
 */
package ru.bradenix.trainer.feature_stats.di;

public final class HiltWrapper_StatsModule {
}
