/*
 * Opens the system photo picker limited to images; the chosen uris come back through the
 * launcher's result callback.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PickImageClick(
    private val imageUriPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, *>
) : () -> Unit {
    override fun invoke() {
        imageUriPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
