/*
 * Reads the current fetch count through the delegate, adds one and writes the sum back.
 */
package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.runtime.a0

// Увеличивает счётчик загрузок на единицу
internal suspend fun incrementFetchCount(fetchCountDelegate: a0) {
    `_TeamsContent$3`.`invoke$lambda$13`(fetchCountDelegate, `_TeamsContent$3`.`invoke$lambda$12`(fetchCountDelegate) + 1)
}
