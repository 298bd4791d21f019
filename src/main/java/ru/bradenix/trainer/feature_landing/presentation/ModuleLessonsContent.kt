package ru.bradenix.trainer.feature_landing.presentation

import R5.n_2

import androidx.compose.foundation.f
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.M3_2
import androidx.compose.material3.f1_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.r_2
import androidx.compose.ui.text.font.v

import kotlin.jvm.internal.Lambda

import n6.l_2

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.AutoSizeTextKt
import ru.bradenix.trainer.coreui.composables.HeaderSheetKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.FadingEdgesKt
import ru.bradenix.trainer.feature_landing.R
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSubmodule

/**
 * Draws the lessons of one module: a top bar, a scrollable list with one numbered card per
 * submodule, and a sheet that is shown when a card is tapped. It runs as a composable lambda
 * taking a composer and a changed-flags int.
 */
internal class ModuleLessonsContent(
    private val module: LessonModule,
    private val selectedModuleIndex: d0_2,
    private val metrics: Metrics,
    private val selectedLesson: U0_2,
    private val modifier: r_2,
    private val linkHandler: W0_2,
) : Lambda<Unit>(2), n_2 {

    /**
     * The generic entry point only casts the arguments and hands them to the typed overload. The
     * second argument must be a Number.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as k_2, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: k_2, changed: Int) {
        // Skip recomposition when nothing has changed
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as o_2
            if (skippingComposer.D()) {
                skippingComposer.T()
                return
            }
        }
        val modifierCompanion = androidx.compose.ui.n_2.a
        val topArrangement = j_2.c
        val startAlignment = b_2.m
        val columnPolicy = t_2.a(topArrangement, startAlignment, composer, 0)
        val composerImpl = composer as o_2
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = a_2.d(composer, modifierCompanion)
        val nodeConstructor = g_2.b
        val applier = composerImpl.a
        composerImpl.e0()
        // When the composer is inserting, a fresh layout node is created. Otherwise the existing
        // node is reused. Every node in this file follows the same order: create or reuse, then
        // set the measure policy, then the locals, then the key hash, then the modifier.
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        d_2.f0(setMeasurePolicy, composer, columnPolicy)
        val setLocals = g_2.f
        d_2.f0(setLocals, composer, columnLocals)
        val setKeyHash = g_2.j
        // The key hash is written only on insertion or when it differs from the stored one, so an
        // unchanged node skips the update.
        if (composerImpl.O || composerImpl.P() != columnKeyHash) {
            D4.a_2.B(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = g_2.d
        d_2.f0(setModifier, composer, columnModifier)

        val title = androidx.compose.runtime.internal.b_2.d(
            -1034705035, composer,
            `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$1`(module)
        )
        val navigationIcon = androidx.compose.runtime.internal.b_2.d(
            -1844862601, composer,
            `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$2`(selectedModuleIndex)
        )
        val expandedHeight = M3_2.a
        androidx.compose.material3.i_2.g(
            title, null, navigationIcon, null, 0.0f, null,
            M3_2.h(
                Theme.getColorScheme(composer, Theme.`$stable`).getSurfaceVariant_0d7_KjU(), 0L, 0L, 0L, 0L, composer,
                30
            ), null, composer, 390, 186
        )

        val scrollState = f.s(composer)
        // The flag is kept in saveable state with no keys, so whether the sheet is open outlives
        // recomposition and saved-state restore.
        val showRedirectToFreeLessonSheet = androidx.compose.runtime.saveable.a_2.d(
            arrayOf<Any>(), null, null,
            `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$showRedirectToFreeLessonSheet$2`.INSTANCE, composer,
            3080, 6
        ) as d0_2
        val listModifier = androidx.compose.foundation.layout.b_2.t(
            f.v(
                FadingEdgesKt.`fadingEdges_rk7XGcc$default`(
                    androidx.compose.foundation.contextmenu.b_2.D(C0_2.f(modifierCompanion, 1.0f), 1.0f),
                    scrollState, 0L, true, null, 0.0f, false, 0.0f, null, 250, null
                ), scrollState
            )
        )
        val size16 = 16f
        val paddedListModifier = androidx.compose.foundation.layout.b_2.y(listModifier, size16)
        val size8 = 8f
        // List items are spaced 8 apart vertically. The list has 16 padding inside a modifier that
        // fills the width, has a fading edge and scrolls.
        val listPolicy = t_2.a(j_2.h(size8), startAlignment, composer, 6)
        val listKeyHash = composerImpl.P
        val listLocals = composerImpl.m()
        val listModifierMaterialized = a_2.d(composer, paddedListModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, listPolicy)
        d_2.f0(setLocals, composer, listLocals)
        if (composerImpl.O || composerImpl.P() != listKeyHash) {
            D4.a_2.B(listKeyHash, composerImpl, listKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, composer, listModifierMaterialized)

        // This group wraps the loop. It is closed by the r(false) after the loop, so the two must
        // stay paired.
        composerImpl.a0(190926265)
        // Submodules are numbered from 1 in list order. An empty list still leaves the bar and the
        // sheet on screen.
        module.getSubmodules().forEachIndexed { index, submodule: LessonSubmodule ->
            val number = index + 1
            val cardModifier =
                androidx.compose.ui.draw.f.b(C0_2.f(modifierCompanion, 1.0f), r.h_2.c(size16))
            val theme = Theme
            val stable = Theme.`$stable`
            val background = theme.getColorScheme(composer, stable).getBackground_0d7_KjU()
            val rectangleShape = G_2.a_3
            // The click handler receives metrics, the selected lesson and the sheet flag. The 8
            // padding is applied after the click modifier, so it lies inside the clickable area.
            val itemModifier = androidx.compose.foundation.layout.b_2.y(
                f.l(
                    f.f(cardModifier, background, rectangleShape), false, null,
                    `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$3$1$1`(
                        metrics, selectedLesson, showRedirectToFreeLessonSheet
                    ),
                    7
                ), size8
            )
            val rowArrangement = j_2.a
            val itemPolicy = x0_2.b(rowArrangement, b_2.j, composer, 0)
            val itemKeyHash = composerImpl.P
            val itemLocals = composerImpl.m()
            val itemModifierMaterialized = a_2.d(composer, itemModifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, itemPolicy)
            d_2.f0(setLocals, composer, itemLocals)
            if (composerImpl.O || composerImpl.P() != itemKeyHash) {
                D4.a_2.B(itemKeyHash, composerImpl, itemKeyHash, setKeyHash)
            }
            d_2.f0(setModifier, composer, itemModifierMaterialized)

            val rowScope = A0.a
            val badgeSize = 52f
            val badgeSizeModifier = C0_2.q(modifierCompanion, badgeSize)
            val size12 = 12f
            val badgeModifier = androidx.compose.foundation.layout.b_2.y(
                f.f(
                    androidx.compose.ui.draw.f.b(badgeSizeModifier, r.h_2.c(size12)),
                    theme.getColorScheme(composer, stable).getPrimaryContainer_0d7_KjU(), rectangleShape
                ), size8
            )
            val badgePolicy = androidx.compose.foundation.layout.n_2.e(b_2.e, false)
            val badgeKeyHash = composerImpl.P
            val badgeLocals = composerImpl.m()
            val badgeModifierMaterialized = a_2.d(composer, badgeModifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, badgePolicy)
            d_2.f0(setLocals, composer, badgeLocals)
            if (composerImpl.O || composerImpl.P() != badgeKeyHash) {
                D4.a_2.B(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
            }
            d_2.f0(setModifier, composer, badgeModifierMaterialized)

            val selectedIndex =
                `LandingContentKt$LandingContent$1$3$1$1`.`invoke$lambda$15$lambda$11`(selectedModuleIndex)
            // Example: module index 0 with the third submodule gives "1.3". If the selected index
            // is null, the text reads "null.3".
            val lessonNumber = "${selectedIndex?.plus(1)}.$number"
            val numberStyle = theme.getTypography(composer, stable).b
            val onPrimaryContainer = theme.getColorScheme(composer, stable).getOnPrimaryContainer_0d7_KjU()
            AutoSizeTextKt.AutoSizeText_cuQb3Yk(
                lessonNumber, null, onPrimaryContainer, null, null, null, 0L, null, null,
                0L, 0, false, null, 0, 0, numberStyle, composer, 0, 0, 32762
            )
            // This closes the 52-size badge box. Each r(true) that follows closes the node opened
            // most recently, so the order of the closes must mirror the order of the opens.
            composerImpl.r(true)
            androidx.compose.foundation.layout.b_2.e(composer, C0_2.u(modifierCompanion, size12))

            val textRowModifier = rowScope.a(modifierCompanion, 1.0f, true)
            val centerVertically = b_2.k
            val textRowPolicy = x0_2.b(rowArrangement, centerVertically, composer, 48)
            val textRowKeyHash = composerImpl.P
            val textRowLocals = composerImpl.m()
            val textRowModifierMaterialized = a_2.d(composer, textRowModifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, textRowPolicy)
            d_2.f0(setLocals, composer, textRowLocals)
            if (composerImpl.O || composerImpl.P() != textRowKeyHash) {
                D4.a_2.B(textRowKeyHash, composerImpl, textRowKeyHash, setKeyHash)
            }
            d_2.f0(setModifier, composer, textRowModifierMaterialized)

            // The text column takes the remaining row weight and has a minimum height equal to the
            // badge size, so the card is never shorter than its badge.
            val textColumnModifier = C0_2.j(rowScope.a(modifierCompanion, 1.0f, true), badgeSize, 0.0f, 2)
            val textColumnPolicy = t_2.a(j_2.e, startAlignment, composer, 6)
            val textColumnKeyHash = composerImpl.P
            val textColumnLocals = composerImpl.m()
            val textColumnModifierMaterialized = a_2.d(composer, textColumnModifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, textColumnPolicy)
            d_2.f0(setLocals, composer, textColumnLocals)
            if (composerImpl.O || composerImpl.P() != textColumnKeyHash) {
                D4.a_2.B(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
            }
            d_2.f0(setModifier, composer, textColumnModifierMaterialized)

            val labelRowPolicy = x0_2.b(rowArrangement, centerVertically, composer, 48)
            val labelRowKeyHash = composerImpl.P
            val labelRowLocals = composerImpl.m()
            val labelRowModifier = a_2.d(composer, modifierCompanion)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(setMeasurePolicy, composer, labelRowPolicy)
            d_2.f0(setLocals, composer, labelRowLocals)
            if (composerImpl.O || composerImpl.P() != labelRowKeyHash) {
                D4.a_2.B(labelRowKeyHash, composerImpl, labelRowKeyHash, setKeyHash)
            }
            d_2.f0(setModifier, composer, labelRowModifier)

            // The "lesson" label is drawn with an 80% alpha variant of the theme colour.
            val labelColor = com.google.common.primitives.k_2.e(theme, composer, stable, 0.8f)
            v3_2.b(
                n3.a_2.I(composer, R.string.landing_lesson), null, labelColor, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, theme.getTypography(composer, stable).k, composer, 0, 0, 65530
            )
            composerImpl.r(true)
            androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifierCompanion, 2f))
            val name = submodule.getName()
            val nameStyle = theme.getTypography(composer, stable).j
            v3_2.b(
                name, null, 0L, 0L, null, v.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer,
                196608, 0, 65502
            )
            composerImpl.r(true)
            androidx.compose.foundation.layout.b_2.e(composer, C0_2.u(modifierCompanion, size12))
            val arrowIcon = l_2.v()
            val outlineVariant = theme.getColorScheme(composer, stable).getOutlineVariant_0d7_KjU()
            f1_2.b(arrowIcon, null, C0_2.q(modifierCompanion, size16), outlineVariant, composer, 432, 0)
            androidx.compose.foundation.layout.b_2.e(composer, C0_2.u(modifierCompanion, size8))
            // These two closes end the inner text row and then the card row for this submodule.
            composerImpl.r(true)
            composerImpl.r(true)
        }
        // The first close ends the loop group. The second ends the list column.
        composerImpl.r(false)
        composerImpl.r(true)

        val sheetVisible = isSheetVisible(showRedirectToFreeLessonSheet)
        val landingDemoLessonHeader = R.drawable.landing_demo_lesson_header
        val landingDemoLessonTitle = R.string.landing_demo_lesson_title
        val landingDemoLessonSubtitle = R.string.landing_demo_lesson_subtitle
        // The dismiss callback is remembered and is rebuilt only when the sheet flag state object
        // changes. Without this, every recomposition would pass a new lambda.
        composerImpl.a0(-2056782703)
        val sheetStateChanged = composerImpl.f(showRedirectToFreeLessonSheet)
        var dismissSheet = composerImpl.P()
        if (sheetStateChanged || dismissSheet == androidx.compose.runtime.j_2.a) {
            dismissSheet = `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$4$1`(showRedirectToFreeLessonSheet)
            composerImpl.k0(dismissSheet)
        }
        val onDismiss = dismissSheet as R5.a_2
        composerImpl.r(false)
        // The sheet is always composed. Only its visibility follows the flag. Its content receives
        // the modifier, metrics, selected lesson and link handler.
        HeaderSheetKt.HeaderSheet(
            landingDemoLessonHeader, sheetVisible, onDismiss, landingDemoLessonTitle,
            landingDemoLessonSubtitle,
            androidx.compose.runtime.internal.b_2.d(
                -494008913, composer,
                `LandingContentKt$LandingContent$1$3$1$1$1$6$2$1$1$5`(modifier, metrics, selectedLesson, linkHandler)
            ), composer, 196608
        )
        // This closes the outer column opened at the top of invoke.
        composerImpl.r(true)
    }

    companion object {
        private fun isSheetVisible(state: d0_2): Boolean {
            return state.getValue() as Boolean
        }

        internal fun setSheetVisible(state: d0_2, visible: Boolean) {
            state.setValue(visible)
        }
    }
}
