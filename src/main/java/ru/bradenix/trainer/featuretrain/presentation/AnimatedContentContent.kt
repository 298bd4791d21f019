/*
 * Renders one of two bodies from a loading flag. When the flag is true it builds a single box
 * whose only child comes from e2.c. When it is false it builds a styled list through
 * TaskListContent, then a pager through TaskPagerContent. The constructor captures every holder
 * and callback, and invoke only forwards them; pagerState and scope go to both the list and the
 * pager content, so both work on one pager state. The top app bar fraction picks the list's corner
 * shape and bottom stroke colour, and a saveable redirect task id is created in the content branch
 * and handed to the pager.
 */
package ru.bradenix.trainer.featuretrain.presentation

import android.app.Activity

import androidx.compose.animation.Y_2
import androidx.compose.animation.f
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.lazy.t_2
import androidx.compose.foundation.pager.c_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.e2
import androidx.compose.runtime.K0_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.a0
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.n_2
import androidx.compose.ui.node.g_2
import androidx.compose.ui.platform.W0_2

import kotlinx.coroutines.A_2

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.ContainerShapeDefaultsKt
import ru.bradenix.trainer.coreui.composables.DrawStrokeKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.ThemeKt
import ru.bradenix.trainer.coreui.composables.modifier.FadingEdgesKt
import ru.bradenix.trainer.featuresettings.domain.SettingsState

/**
 * Implements the four-argument function type, so an instance can stand where a content lambda
 * taking a Boolean flag is expected; invoke only reads these fields and never reassigns them.
 */
@Suppress("CyclomaticComplexMethod")
internal class AnimatedContentContent(
    private val topAppBarFraction: Float,
    private val listState: t_2,
    private val pagerState: androidx.compose.foundation.pager.p_2,
    private val taskDataDelegate: U0_2,
    private val scope: A_2,
    private val newTasksLoadingDelegate: U0_2,
    private val component: TrainComponent,
    private val isGptThinkingDelegate: U0_2,
    private val settings: SettingsState,
    private val selectedTaskIdDelegate: a0,
    private val metrics: Metrics,
    private val mainSnackbarHost: X2_2,
    private val context: Activity,
    private val linkHandler: W0_2,
    private val userDelegate: Any,
    private val onSkipTask: () -> Unit,
) : (f, Boolean, k_2, Int) -> Unit {

    /**
     * Each branch starts with an a0 call carrying its own fixed number and ends with r(true)
     * followed by r(false); keep these calls matched when editing either branch.
     */
    override fun invoke(
        animatedContentScope: f,
        loading: Boolean,
        composer: k_2,
        changed: Int,
    ) {
        // Every modifier below starts from this value, so the loading box, the list and the pager
        // all extend the same base.
        val modifier = n_2.a
        // Example: with loading = true no list or pager call is made, so none of the constructor
        // fields is read on that pass.
        if (loading) {
            // Centered progress indicator while tasks are loading
            val composerImpl = composer as o_2
            composerImpl.a0(1748858538)
            val boxModifier = C0_2.d(modifier, 1.0f)
            val measurePolicy = androidx.compose.foundation.layout.n_2.e(b_2.e, false)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
            val nodeConstructor = g_2.b
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composerImpl, measurePolicy)
            d_2.f0(g_2.f, composerImpl, localMap)
            val setCompositeKeyHash = g_2.j
            // D4.a_2.B runs when O is set or when P() no longer equals the hash captured before
            // the node step; otherwise it is skipped.
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                D4.a_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            d_2.f0(g_2.d, composerImpl, materializedModifier)
            e2.c(0.0f, 1, 0, 15, 0L, 0L, composerImpl, null)
            composerImpl.r(true)
            composerImpl.r(false)
        } else {
            // The cast throws ClassCastException if the composer is not an o_2, here and in the
            // loading branch alike.
            val composerImpl = composer as o_2
            composerImpl.a0(1754985750)
            val measurePolicy = androidx.compose.foundation.layout.t_2.a(j_2.c, b_2.m, composerImpl, 0)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, modifier)
            val nodeConstructor = g_2.b
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.n0()
            }
            d_2.f0(g_2.g, composerImpl, measurePolicy)
            d_2.f0(g_2.f, composerImpl, localMap)
            val setCompositeKeyHash = g_2.j
            if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                D4.a_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            d_2.f0(g_2.d, composerImpl, materializedModifier)
            val theme = Theme
            val themeStable = Theme.`$stable`
            val background = theme.getColorScheme(composerImpl, themeStable).getBackground_0d7_KjU()
            composerImpl.a0(-1434395810)
            // Square corners once the top app bar is collapsing
            val shape: r.g_2 = if (topAppBarFraction > 0.0f) {
                // Any positive fraction, even 0.01, picks r.h_2.c(0); exactly 0.0 or a negative
                // value keeps the theme's midLargeBottom shape, and either choice then passes
                // through animateShape.
                r.h_2.c(0)
            } else {
                ThemeKt.getMidLargeBottom(theme.getShapes(composerImpl, themeStable))
            }
            composerImpl.r(false)
            val listModifier = C0_2.f(
                androidx.compose.foundation.f.f(
                    modifier,
                    background,
                    ContainerShapeDefaultsKt.animateShape(shape, composerImpl, 0),
                ),
                1.0f,
            )
            composerImpl.a0(-1434382315)
            // Uses the same threshold as the shape: at 0.0 the colour is x.i, and at 0.5 it is the
            // theme outline colour. The colour is then passed through Y_2.a and read back as an x
            // for drawBottomStroke.
            val strokeColor = if (topAppBarFraction > 0.0f) {
                theme.getColorScheme(composerImpl, themeStable).getOutline_0d7_KjU()
            } else {
                x.i
            }
            composerImpl.r(false)
            // The stroke is applied first and the fading edges wrap it; listState here is the same
            // object the list call receives.
            val fadedModifier = FadingEdgesKt.`fadingEdges_rk7XGcc$default`(
                DrawStrokeKt.`drawBottomStroke_jG9AyaU$default`(
                    listModifier,
                    (Y_2.a(strokeColor, null, composerImpl, 0, 14).value as x).a,
                    0.0f,
                    false,
                    6,
                    null,
                ),
                listState,
                0L,
                false,
                null,
                0.0f,
                false,
                20,
                null,
                190,
                null,
            )
            // 8 is used as the second padding value and in j_2.h; 16 fills the other three padding
            // values and is also the pager's padding argument.
            val spacing = 8f
            val padding = 16f
            // TaskListContent gets the same pagerState and scope as TaskPagerContent, so the list
            // and the pager share one pager state and one scope.
            androidx.compose.foundation.lazy.b_2.c(
                fadedModifier,
                listState,
                s0_2(padding, spacing, padding, padding),
                false,
                j_2.h(spacing),
                null,
                null,
                false,
                TaskListContent(taskDataDelegate, pagerState, scope, newTasksLoadingDelegate),
                composerImpl,
                24576,
                232,
            )
            // Created through the TaskIdInRedirect factory, which passes -1 to d_2.U; the cast to
            // a0 fits what TaskPagerContent and the companion accessors take.
            val taskIdInRedirect = androidx.compose.runtime.saveable.a_2.d(
                arrayOf<Any>(),
                null,
                null,
                TaskIdInRedirect,
                composerImpl,
                3080,
                6,
            ) as a0
            // TaskPagerContent receives the remaining constructor fields plus taskIdInRedirect;
            // topAppBarFraction, listState and newTasksLoadingDelegate are not passed to it.
            c_2.a(
                pagerState,
                androidx.compose.foundation.contextmenu.b_2.D(modifier, 1.0f),
                null,
                null,
                0,
                padding,
                null,
                null,
                false,
                false,
                null,
                null,
                null,
                androidx.compose.runtime.internal.b_2.d(
                    -1831207497,
                    composerImpl,
                    TaskPagerContent(
                        taskDataDelegate,
                        component,
                        isGptThinkingDelegate,
                        pagerState,
                        settings,
                        selectedTaskIdDelegate,
                        metrics,
                        scope,
                        mainSnackbarHost,
                        context,
                        linkHandler,
                        userDelegate,
                        onSkipTask,
                        taskIdInRedirect,
                    ),
                ),
                composerImpl,
                196608,
                3072,
                8156,
            )
            // Matches the a0 at the start of this branch; the two inner a0 and r(false) pairs are
            // already balanced before this point.
            composerImpl.r(true)
            composerImpl.r(false)
        }
    }

    /**
     * Both accessors cast the a0 to K0_2, so a holder of any other type throws ClassCastException;
     * the getter returns g() and the setter forwards to i().
     */
    companion object {
        @JvmStatic
        fun getTaskIdInRedirect(state: a0): Int {
            return (state as K0_2).g()
        }

        /**
         * No range check is made, so any Int, including -1, is forwarded as given.
         */
        @JvmStatic
        fun setTaskIdInRedirect(state: a0, value: Int) {
            (state as K0_2).i(value)
        }
    }
}
