/*
 * Builds a JPEG file path in the activity's cache "images" folder, wraps it in a FileProvider
 * content URI and passes that URI to the camera launcher. The URI is written to the shared
 * takePhotoUri state before launching, so the result handler can read it once the capture
 * finishes.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import java.io.File
import kotlin.random.Random

internal class TakePhotoAction(
    private val context: Activity,
    private val thisAnimatedVisibility: AnimatedVisibilityScope,
    private val takePhotoLauncher: ManagedActivityResultLauncher<Uri, *>,
    private val takePhotoUri: MutableState<Uri?>,
) : () -> Unit {
    override fun invoke() {
        val cacheDir = File(context.cacheDir, "images")
        // If the file or its URI cannot be created, the camera is not launched.
        runCatching {
            cacheDir.mkdirs()
            // Each call uses a random Long as the file name, so repeated captures land in separate
            // files unless two numbers collide.
            val imageFile = File(cacheDir, "${Random.nextLong()}.jpg")
            FileProvider.getUriForFile(
                context,
                context.getString(CoreUiResources.string.file_provider),
                imageFile,
            )
        }.onSuccess { imageUri ->
            takePhotoUri.value = imageUri
            takePhotoLauncher.launch(imageUri)
        }
    }
}
