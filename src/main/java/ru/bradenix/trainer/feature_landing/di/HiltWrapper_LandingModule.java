/*
 * Declares an empty final class holding no fields or methods.
 */
package ru.bradenix.trainer.feature_landing.di;

public final class HiltWrapper_LandingModule {
}
