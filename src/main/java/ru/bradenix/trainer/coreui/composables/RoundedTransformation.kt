/*
 * Clips a bitmap to a rounded rectangle with the given corner radius, as a Coil image
 * transformation. The radius string serves as the cache key, so instances with equal radii share
 * cached results.
 */
package ru.bradenix.trainer.coreui.composables

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import coil.size.Size
import coil.transform.Transformation

class RoundedTransformation(private val radius: Float) : Transformation {
    override val cacheKey: String
        get() = radius.toString()

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val output =
            Bitmap.createBitmap(input.width, input.height, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rFter = RectF(0f, 0f, input.width.toFloat(), input.height.toFloat())
        canvas.drawRoundRect(rFter, radius, radius, paint)

        // With SRC_IN, the input pixels are kept only where the rounded rectangle was already
        // painted, so the corners outside it stay empty.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(input, 0f, 0f, paint)

        return output
    }
}
