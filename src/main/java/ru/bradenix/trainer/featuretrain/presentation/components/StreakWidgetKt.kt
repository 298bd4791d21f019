/*
 * Helpers shared by the streak widgets: they map an integer count to a background drawable and a
 * title string, expose the app's activity class, and read string resources through Glance's
 * LocalContext.
 */
@file:JvmName("StreakWidgetKt")

package ru.bradenix.trainer.featuretrain.presentation.components

import android.app.Activity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext

import ru.bradenix.trainer.app.presentation.AppActivity
import ru.bradenix.trainer.featuretrain.R

private val appActivityClass = AppActivity::class.java

/**
 * Returns the cached AppActivity class object as Class<Activity> through an unchecked cast, for
 * callers that need a plain activity class.
 */
@Suppress("UNCHECKED_CAST")
fun getAppActivity(): Class<Activity> {
    return appActivityClass as Class<Activity>
}

/**
 * Five tiers, with large or s-suffixed drawables; zero and negatives share streak0, e.g. 150 gives
 * streak2 or streak2s, 700 and above the top tier.
 */
@DrawableRes
internal fun Int.getBackground(isLarge: Boolean) = if (isLarge) when (this) {
    in Int.MIN_VALUE..0 -> R.drawable.streak0
    in 1..99 -> R.drawable.streak1
    in 100..299 -> R.drawable.streak2
    in 300..699 -> R.drawable.streak3
    else -> R.drawable.streak4
} else when (this) {
    in Int.MIN_VALUE..0 -> R.drawable.streak0s
    in 1..99 -> R.drawable.streak1s
    in 100..299 -> R.drawable.streak2s
    in 300..699 -> R.drawable.streak3s
    else -> R.drawable.streak4s
}

/**
 * Eight tiers; only exactly 0 gets train_streak0, and any negative value reaches else and gets
 * train_streak7, e.g. 120 gives train_streak3.
 */
@StringRes
internal fun Int.getTitle() = when (this) {
    0 -> R.string.train_streak0
    in 1..49 -> R.string.train_streak1
    in 50..99 -> R.string.train_streak2
    in 100..199 -> R.string.train_streak3
    in 200..299 -> R.string.train_streak4
    in 300..499 -> R.string.train_streak5
    in 500..699 -> R.string.train_streak6
    else -> R.string.train_streak7
}

/**
 * The quantity picks the plural form and formatArgs fill the placeholders.
 */
@Composable
internal fun pluralsStringResource(id: Int, quantity: Int, vararg formatArgs: Any): String {
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}

@Composable
internal fun stringResource(id: Int): String {
    return LocalContext.current.getString(id)
}
