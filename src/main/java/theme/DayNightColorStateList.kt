package theme

import android.content.res.ColorStateList

/**
 * A pair of day and night ColorStateList objects.
 *
 * @param day The color state list for day mode
 * @param night The color state list for night mode
 */
data class DayNightColorStateList(
    val day: ColorStateList,
    val night: ColorStateList
)
