/*
 * Lets Retrofit send and receive raw String bodies. For String-typed parameters and return types
 * it supplies converters that wrap the text as a text/plain request body or read the whole
 * response as a string. For any other type it returns null, so Retrofit moves on to the next
 * registered factory.
 */
package ru.bradenix.trainer.coredata.network

import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class StringConverterFactory : Converter.Factory() {
  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<Annotation>,
    methodAnnotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<String, RequestBody>? {
    return if (type === String::class.java) {
      Converter<String, RequestBody> { it.toRequestBody(MEDIA_TYPE) }
    } else {
      null
    }
  }

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, String>? {
    return if (type === String::class.java) {
      // string() reads the entire body into memory and closes it.
      Converter<ResponseBody, String> { it.string() }
    } else {
      null
    }
  }

  companion object {

    private val MEDIA_TYPE = "text/plain".toMediaTypeOrNull()

    fun create(): StringConverterFactory {
      return StringConverterFactory()
    }
  }
}
