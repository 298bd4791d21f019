/*
 * Converts dp to pixels with the system density, truncating: 10 at density 2.75 gives 27.
 */
package ru.bradenix.trainer.coreui.extension

import android.content.res.Resources

val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
