/*
 * Declares lookups of Android resources and assets by id, so callers can read strings, colors,
 * integers, arrays, drawables, dimensions, bitmaps and the asset manager without holding a
 * Context.
 */
package ru.bradenix.trainer.coreui.resources

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes

interface IResourcesWrapper {
    fun getString(@StringRes id: Int): String
    fun getColor(@ColorRes id: Int): Int
    /**
     * The varargs fill the format placeholders of the string resource in order.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String
    fun getInteger(@IntegerRes id: Int): Int
    fun getStringArray(@ArrayRes id: Int): Array<String>
    fun getDrawable(@DrawableRes id: Int): Drawable?
    fun getDimen(@DimenRes id: Int): Float
    fun getBitmap(@DrawableRes id: Int): Bitmap?
    fun getAssets(): AssetManager
}
