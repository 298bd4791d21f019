/*
 * Placement step for TrainMeasurePolicy: hands the stored placeable to the scope's e call with 0,
 * 0 and 0f.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.ui.layout.Z_2
import androidx.compose.ui.layout.a0

import kotlin.jvm.internal.Lambda

internal class TrainLayoutLambda(
    private val placeable: a0,
) : Lambda<Unit>(1), Function1<Z_2, Unit> {
    override fun invoke(layout: Z_2) {
        layout.e(placeable, 0, 0, 0.0f)
    }
}
