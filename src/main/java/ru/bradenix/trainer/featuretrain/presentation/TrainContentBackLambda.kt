/*
 * Holds a back callback and, when invoked during composition, draws an icon button showing a back
 * arrow that runs the callback on each click.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class TrainContentBackLambda(private val onBack: kotlin.jvm.functions.Function0<kotlin.Unit>) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onBack) {
            // The auto-mirrored arrow flips to point the other way in right-to-left layouts.
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}
