/*
 * Measures a single child with widened constraints and reports a layout sized to that child.
 * Measurement runs first; the resulting placeable supplies the width and height and is then passed
 * to TrainLayoutLambda for placement.
 */
package ru.bradenix.trainer.featuretrain.presentation

import Y.a_2

import androidx.compose.ui.layout.K_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.layout.N_2
import androidx.compose.ui.layout.t_2

import kotlin.jvm.internal.Lambda

internal object TrainMeasurePolicy : Lambda<M_2>(3), Function3<N_2, K_2, a_2, M_2> {
    // Lets the child grow 32 units past the incoming max height and places it at the origin.
    override operator fun invoke(
        measureScope: N_2,
        measurable: K_2,
        constraints: a_2,
    ): M_2 {
        val bottomHeadroom = measureScope.l0(
            32f
        )
        val placeable = measurable.q(
            a_2.b(
                constraints.a_3,
                0,
                0,
                0,
                a_2.i(constraints.a_3) + bottomHeadroom, 7
            )
        )
        // The child's O and N values are passed as the size, so the reported layout matches the
        // child.
        return t_2.m(
            measureScope,
            placeable.O(),
            placeable.N(),
            TrainLayoutLambda(placeable)
        )
    }

}
