/*
 * An empty final class with no fields, methods or state.
 */
package ru.bradenix.trainer.feature_teams.di;

public final class HiltWrapper_TeamsModule {
}
