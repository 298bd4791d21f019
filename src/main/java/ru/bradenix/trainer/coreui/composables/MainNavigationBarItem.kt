/*
 * Enumerates five fixed constants, whose declaration order sets their ordinals.
 */
package ru.bradenix.trainer.coreui.composables

enum class MainNavigationBarItem {
    Main,
    Stats,
    Minigames,
    EgeTok,
    Landing
}
