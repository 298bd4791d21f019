/*
 * Declares an empty final class with no fields or methods.
 */
package ru.bradenix.trainer.feature_landing.di;

public final class HiltWrapper_DataStoreModule {
}
