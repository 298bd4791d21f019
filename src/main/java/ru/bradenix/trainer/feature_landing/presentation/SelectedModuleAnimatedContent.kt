package ru.bradenix.trainer.feature_landing.presentation

import R5.n_2

import androidx.compose.animation.d_2
import androidx.compose.foundation.layout.C0_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.r_2

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.feature_landing.domain.LessonModule

/**
 * Animates between module states. The current selected module is the target value, and each state
 * is rendered by SelectedModuleSheetContent.
 */
internal class SelectedModuleAnimatedContent(
    private val selectedModule: U0_2,
    private val selectedModuleIndex: d0_2,
    private val metrics: Metrics,
    private val selectedLesson: U0_2,
    private val modifier: r_2,
    private val linkHandler: W0_2,
) : Lambda<Unit>(2), n_2 {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as k_2, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: k_2, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as o_2
            if (composerImpl.D()) {
                composerImpl.T()
                return
            }
        }
        // The transition spec comes from a shared singleton. The stable flag of LessonModule is
        // OR-ed into the changed mask so that the target value counts as stable.
        d_2.b(
            `LandingContentKt$LandingContent$1$3$1$1`.`invoke$lambda$15$lambda$14`(selectedModule),
            C0_2.d(androidx.compose.ui.n_2.a, 1.0f), `LandingContentKt$LandingContent$1$3$1$1$1$6$1`.INSTANCE, null,
            null, null,
            b_2.d(
                39486129, composer,
                SelectedModuleSheetContent(
                    selectedModuleIndex, metrics,
                    selectedLesson, modifier, linkHandler
                )
            ), composer, LessonModule.`$stable` or 0x1801b0, 56
        )
    }
}
