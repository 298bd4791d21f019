package ru.bradenix.trainer.feature_landing.presentation

import R5.a_2
import R5.p_2

import androidx.activity.compose.d_2
import androidx.compose.animation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.material3.b3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.n_2
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.r_2

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_landing.domain.LessonModule

internal class SelectedModuleSheetContent(
    private val selectedModuleIndex: d0_2,
    private val metrics: Metrics,
    private val selectedLesson: U0_2,
    private val modifier: r_2,
    private val linkHandler: W0_2,
) : Lambda<Unit>(4), p_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as f, p2 as LessonModule?, p3 as k_2, (p4 as Number).toInt())
        return Unit
    }

    /**
     * With a non-null module, this draws a full-size surface with the lessons content and a back
     * handler. With null, it leaves only a full-size spacer, so the animated container keeps its
     * size.
     */
    fun invoke(animatedContentScope: f, module: LessonModule?, composer: k_2, changed: Int) {
        val modifierCompanion = n_2.a
        if (module != null) {
            val composerImpl = composer as o_2
            composerImpl.a0(-1324243590)
            val theme = Theme
            val stable = Theme.`$stable`
            val surfaceVariant = theme.getColorScheme(composerImpl, stable).getSurfaceVariant_0d7_KjU()
            val onBackground = theme.getColorScheme(composerImpl, stable).getOnBackground_0d7_KjU()
            // The surface uses the surface-variant background with on-background content and fills
            // the available size.
            b3_2.a(
                C0_2.d(modifierCompanion, 1.0f), null, surfaceVariant, onBackground, 0.0f, 0.0f, null,
                b_2.d(
                    -276846873, composerImpl,
                    ModuleLessonsContent(
                        module, selectedModuleIndex, metrics,
                        selectedLesson, modifier, linkHandler
                    )
                ), composerImpl, 12582918, 114
            )
            // The clear callback is remembered against the index state object and is rebuilt only
            // when that object changes.
            composerImpl.a0(-873562672)
            val indexStateChanged = composerImpl.f(selectedModuleIndex)
            val moduleIndexState = selectedModuleIndex
            var clearSelection = composerImpl.P()
            if (indexStateChanged || clearSelection == j_2.a) {
                clearSelection = ClearSelectedModuleLambda(moduleIndexState)
                composerImpl.k0(clearSelection)
            }
            val onBack = clearSelection as a_2
            composerImpl.r(false)
            // The back handler is enabled only while a module is shown, because this branch runs
            // only for a non-null module. It returns the user to the list instead of leaving the
            // screen.
            d_2.a(false, onBack, composerImpl, 0, 1)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as o_2
            composerImpl.a0(-1310470538)
            // This is the null branch. The full-size spacer keeps the layout stable while the
            // content animates out.
            androidx.compose.foundation.layout.b_2.e(composerImpl, C0_2.d(modifierCompanion, 1.0f))
            composerImpl.r(false)
        }
    }
}
