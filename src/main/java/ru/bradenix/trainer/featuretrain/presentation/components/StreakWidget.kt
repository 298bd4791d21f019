/*
 * Defines the streak widget as an AbstractStreakWidget built with the argument false.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

class StreakWidget : AbstractStreakWidget(false)
