/*
 * Creates the shared image-uri state, starting with no images; each call returns a new holder.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ImageUrisState : () -> MutableState<List<Uri>> {
    override fun invoke(): MutableState<List<Uri>> {
        return mutableStateOf(emptyList())
    }
}
