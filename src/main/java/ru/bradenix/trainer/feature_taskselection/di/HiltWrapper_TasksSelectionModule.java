/*
 * Declares an empty class with no fields, methods or state.
 */
package ru.bradenix.trainer.feature_taskselection.di;

public final class HiltWrapper_TasksSelectionModule {
}
