/*
 * Implements the resource lookups by handing each id to the held Context, its Resources or
 * ContextCompat, keeping no state of its own beyond that Context.
 */
package ru.bradenix.trainer.coreui.resources

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.bradenix.trainer.coreui.extension.getCompatInteger

class ResourcesWrapper(private val context: Context) : IResourcesWrapper {

    override fun getString(@StringRes id: Int): String = context.getString(id)

    /**
     * ContextCompat resolves the color on every API level, using the context's theme where the
     * platform supports it.
     */
    override fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The spread operator passes formatArgs as separate arguments, so two args fill %1$s and %2$s
     * rather than one array filling %1$s.
     */
    override fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    override fun getInteger(@IntegerRes id: Int): Int = context.getCompatInteger(id)

    override fun getStringArray(@ArrayRes id: Int): Array<String> = context.resources.getStringArray(id)

    override fun getDrawable(@DrawableRes id: Int): Drawable? = context.getDrawable(id)

    /**
     * getDimension returns the size already converted to pixels for the current display, e.g. 8dp
     * on a density-2 screen gives 16f.
     */
    override fun getDimen(@DimenRes id: Int): Float = context.resources.getDimension(id)

    /**
     * decodeResource returns null when the resource cannot be decoded into a bitmap.
     */
    override fun getBitmap(@DrawableRes id: Int): Bitmap? = BitmapFactory.decodeResource(context.resources, id)

    override fun getAssets(): AssetManager = context.resources.assets

}
