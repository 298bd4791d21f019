/*
 * Turns a content URI into a multipart part for upload.
 */
package ru.bradenix.trainer.coredata.utils

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object RetrofitUtils {
    /** The file behind [uri] as a multipart file part named [name]; null without a readable file. */
    fun createFormDataFromUri(context: Context, uri: String?, name: String): MultipartBody.Part? {
        val file = uri?.let { ContextUtils.getFile(context, it) } ?: return null
        // An unknown MIME type leaves the part without a content type.
        val type = context.contentResolver.getType(Uri.parse(uri))?.toMediaTypeOrNull()
        // The file name sent is the cache copy's "upload_…" name, not the original.
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type))
    }
}
