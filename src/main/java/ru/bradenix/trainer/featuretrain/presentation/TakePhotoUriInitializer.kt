/*
 * Supplies a new state with no pending photo URI, the starting value shared by TakePhotoAction and
 * TakePhotoResultHandler.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TakePhotoUriInitializer : () -> MutableState<Uri?> {
    override fun invoke(): MutableState<Uri?> = mutableStateOf(null)
}
