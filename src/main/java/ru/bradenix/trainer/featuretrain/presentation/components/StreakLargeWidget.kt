/*
 * Declares StreakLargeWidget as an AbstractStreakWidget constructed with true.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

public class StreakLargeWidget : AbstractStreakWidget(true)
