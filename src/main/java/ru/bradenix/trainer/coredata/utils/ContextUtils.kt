/*
 * Reads the Android id and copies URI content into cache files.
 */
package ru.bradenix.trainer.coredata.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.io.File

object ContextUtils {
    /** The device's id, sent with answers and statistics. */
    @SuppressLint("HardwareIds")
    fun getBaseDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** A copy of the content behind [uri] in the cache folder, or null when it cannot be read. */
    fun getFile(context: Context, uri: String): File? = runCatching {
        // nanoTime keeps names apart across calls; copies are not deleted here.
        val file = File(context.cacheDir, "upload_${System.nanoTime()}")
        // !! turns a null stream into an exception, so it ends as null like any I/O error.
        context.contentResolver.openInputStream(Uri.parse(uri))!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file
    }.getOrNull()
}
