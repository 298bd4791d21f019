/*
 * Options a minigame can be played with, passed around as a list.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

enum class GameParam {
    ExcludeSolved,
    SecondMode
}
