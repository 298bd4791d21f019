/*
 * Completes a capture: on success with a pending URI, it appends that URI to the image list, and
 * it clears the pending URI either way.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class TakePhotoResultHandler(
    private val takePhotoUri: MutableState<Uri?>,
    private val imageUris: MutableState<List<Uri>>,
) : (Boolean) -> Unit {
    override fun invoke(taken: Boolean) {
        val takenPhotoUri = takePhotoUri.value
        if (taken && takenPhotoUri != null) {
            imageUris.value = imageUris.value + takenPhotoUri
        }
        takePhotoUri.value = null
    }
}
