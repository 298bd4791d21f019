/*
 * Serves as composable content for an animated-visibility scope. Each invoke reads the current
 * expanded flag and passes it to d_2.b, together with ExpandedEgeTokContent built from the same
 * egeTok and isExpanded state.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.b_2
import kotlin.jvm.functions.Function3
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

/**
 * isExpanded is the same state object handed to ExpandedEgeTokContent, so both read one value
 * rather than separate copies.
 */
internal class AnimatedVisibilityContent(
    private val isExpanded: MutableState<Boolean>,
    private val egeTok: EgeTok,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The trailing values are the changed flags and the mask of parameters left at their defaults
        d_2.b(
            isExpanded.value,
            null,
            null,
            null,
            null,
            null,
            b_2.d(89333298, composer, ExpandedEgeTokContent(egeTok, isExpanded)),
            composer,
            1572864,
            62
        )
    }
}
