/*
 * Gives HTML text in a TextView its images: getDrawable returns an empty holder at once, and a
 * coroutine on the IO dispatcher fills it in later. The coroutine first sets a scaled placeholder
 * image. It then takes the bitmap from Coil's memory cache, or loads it from a decoded data URL or
 * the raw string, fits it to the screen width and swaps it in. After each swap the text is
 * reassigned on the main thread, so the new bounds are laid out and drawn.
 */
package ru.bradenix.trainer.coreui.composables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.util.Base64
import android.util.TypedValue
import android.widget.TextView

import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.extension.screenWidthPx

import kotlin.math.roundToInt

class TaskImageGetter(private val textView: TextView) : Html.ImageGetter {

    private val imageLoader by lazy {
        textView.context.imageLoader.newBuilder()
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(ImageDecoderDecoder.Factory())
                add(GifDecoder.Factory())
            }
            .build()
    }

    /**
     * Returns null only for a null source. The holder has empty bounds until the coroutine sets
     * them. The 4 dp radius and 32 dp margin become pixels, e.g. 8 and 64 at density 2.
     */
    override fun getDrawable(url: String?): Drawable? {
        if (url == null) return null
        val resources = textView.resources
        val context = textView.context
        val radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            resources.displayMetrics
        )
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            32f,
            resources.displayMetrics
        ).roundToInt()
        val holder = BitmapDrawablePlaceholder(resources, null)
        CoroutineScope(Dispatchers.IO).launch {

            // Any failure is swallowed, leaving the holder as it was last set.
            runCatching {

                // On a 1080 px screen with a 64 px margin, a 400 x 300 stub keeps its ratio at
                // 1016 x 762.
                val stub = context.getDrawable(R.drawable.image_placeholder)?.apply {
                    val ratio = intrinsicWidth.toFloat() / intrinsicHeight

                    val maxWidth = screenWidthPx - padding
                    val maxHeight = maxWidth / ratio
                    setBounds(0, 0, maxWidth, maxHeight.toInt())
                    holder.setDrawable(this)
                    holder.setBounds(0, 0, maxWidth, maxHeight.toInt())
                }
                textView.post { textView.text = textView.text }

                // If base64 decoding fails, the data is null and the stub stays.
                val data: Any? = when {
                    url.startsWith("data:image/") -> {
                        runCatching {
                            val data = url.substringAfter("base64,")
                            Base64.decode(data, Base64.DEFAULT)
                        }.getOrNull()
                    }
                    else -> {
                        url
                    }
                }
                data ?: return@launch
                // The URL string is the key, so repeated sources share one cached bitmap.
                val key = MemoryCache.Key(url)
                val request = ImageRequest.Builder(context)
                    .data(data)
                    .memoryCacheKey(key)
                    .placeholder(stub)
                    .error(stub)
                    .crossfade(true)
                    .size(Size.ORIGINAL)
                    .transformations(RoundedTransformation(radius))
                    .build()
                val cachedDrawable = imageLoader.run {
                    val cache = memoryCache?.get(key)
                    if (cache != null) {
                        BitmapDrawable(resources, cache.bitmap)
                    } else {
                        execute(request).drawable
                    }
                }
                if (cachedDrawable == null) return@launch
                var result: Drawable = cachedDrawable
                // Width is capped by both the available width and the image's own width. A 200 x
                // 100 image stays 200 x 100, while a 50 x 100 image falls under 75 and takes the
                // reload path below.
                val ratio = result.intrinsicWidth.toFloat() / result.intrinsicHeight
                var maxWidth = screenWidthPx - padding
                maxWidth = kotlin.math.min(maxWidth, result.intrinsicWidth)
                var maxHeight = maxWidth / ratio
                if (maxWidth < 75) {
                    // Narrow images are loaded again at a fixed size of 75 px
                    val resizedRequest = ImageRequest.Builder(context)
                        .data(data)
                        .memoryCacheKey(key)
                        .size(Size(Dimension(75), Dimension(75)))
                        .build()
                    val resized = imageLoader.execute(resizedRequest).drawable
                    if (resized != null) {
                        result = resized
                        // The height still uses the ratio from the first load.
                        maxWidth = screenWidthPx - padding
                        maxWidth = kotlin.math.min(maxWidth, resized.intrinsicWidth)
                        maxHeight = maxWidth / ratio
                    }
                }
                // The holder's bounds size the span; the inner drawable's bounds decide where it
                // paints.
                result.setBounds(0, 0, maxWidth, maxHeight.toInt())
                holder.setDrawable(result)
                holder.setBounds(0, 0, maxWidth, maxHeight.toInt())
                textView.post { textView.text = textView.text }

            }
        }
        return holder
    }

    /**
     * Paints only the drawable last passed to setDrawable, and nothing before that. setDrawable
     * leaves bounds alone, so callers set them on both.
     */
    class BitmapDrawablePlaceholder(resources: Resources, bitmap: Bitmap?) :
        BitmapDrawable(resources, bitmap) {
        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }
}
