/*
 * Object exposing the four stored composable lambdas as lambda-1 to lambda-4, each pointing at its
 * top-level value, so every caller gets the same instances.
 */
package ru.bradenix.trainer.feature_streak.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.kizitonwose.calendar.core.CalendarMonth

object StreakCalendarItemSingletons {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable (AnimatedVisibilityScope.() -> Unit) = monthLeadingIcon

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable (AnimatedContentScope.(String) -> Unit) = monthTitle

    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable (AnimatedVisibilityScope.() -> Unit) = monthTrailingIcon

    /**
     * The parameter name month only labels the CalendarMonth argument; the type still matches
     * monthHeader exactly.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable (ColumnScope.(month: CalendarMonth) -> Unit) = monthHeader
}
