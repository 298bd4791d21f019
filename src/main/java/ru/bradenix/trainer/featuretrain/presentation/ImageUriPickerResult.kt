/*
 * Appends uris from the image picker to the shared list and keeps earlier picks; an empty result
 * writes nothing to the state.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class ImageUriPickerResult(
    private val imageUris: MutableState<List<Uri>>
) : (List<Uri>) -> Unit {

    override fun invoke(uris: List<Uri>) {
        uris.ifEmpty { null }?.let { imageUris.value += it }
    }
}
