package ru.bradenix.trainer.feature_teams.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.f
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.M3_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.x
import androidx.compose.ui.node.g_2
import androidx.compose.ui.text.font.v

import kotlin.jvm.internal.Lambda

import ru.bradenix.trainer.coredomain.Quadriple
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

/**
 * Body of the create/join screen: a full-size column with a top bar, two option cards and a back
 * handler that hides the screen.
 */
internal class TeamsContentAnimatedBodyLambda(
    private val disposableStatusBar: (Composer, Int) -> Unit,
    private val isTeamJoiningOrCreationVisible: MutableState<Boolean>,
    private val component: TeamsComponent,
) : Lambda<Unit>(3), (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // Runs first so the status bar handling is composed before any screen content.
        disposableStatusBar(composer, 0b0110)

        val modifier = Modifier
        val fillModifier = C0_2.d(modifier, 1f)
        val backgroundColor = Theme.getColorScheme(composer, Theme.`$stable`).background
        val backgroundShape = G_2.a_3
        val screenModifier = f.f(fillModifier, backgroundColor, backgroundShape)
        val topArrangement = j_2.c
        val startAlignment = b_2.m
        val screenPolicy = t_2.a(topArrangement, startAlignment, composer, 0)
        val composerImpl = composer as ComposerImpl
        val screenKeyHash = composerImpl.P
        val screenLocals = composerImpl.m()
        val screenNodeModifier = a_2.d(composer, screenModifier)
        val nodeFactory = g_2.b
        // Each node follows the same order: start the node, create it on first composition or
        // reuse it, then set policy, locals, key hash and modifier.
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        d_2.f0(setMeasurePolicy, composer, screenPolicy)
        val setLocals = g_2.f
        d_2.f0(setLocals, composer, screenLocals)
        val setKeyHash = g_2.j
        // The key hash is written on first composition or when the stored one differs from the
        // current key.
        if (composerImpl.O || composerImpl.P() != screenKeyHash) {
            D4.a_2.B(screenKeyHash, composerImpl, screenKeyHash, setKeyHash)
        }
        val setModifier = g_2.d
        d_2.f0(setModifier, composer, screenNodeModifier)

        val topBarTitle = ComposableSingletonsTeamsContentKt.lambda24
        val navigationIcon = androidx.compose.runtime.internal.b_2.d(
            -798627395,
            composer,
            TeamsCreateJoinNavigationLambda(isTeamJoiningOrCreationVisible)
        )
        androidx.compose.material3.i_2.g(
            topBarTitle,
            null,
            navigationIcon,
            null,
            0f,
            null,
            M3_2.a(x.i, composer),
            null,
            composer,
            390,
            186
        )

        // Takes the remaining height below the top bar, then gets 16 padding on every side.
        val contentModifier = androidx.compose.foundation.contextmenu.b_2.D(C0_2.f(modifier, 1f), 1f)
        val padding = 16f
        val paddedModifier = androidx.compose.foundation.layout.b_2.t(
            androidx.compose.foundation.layout.b_2.y(contentModifier, padding)
        )
        val centerAlignment = b_2.n
        // Cards are 12 apart and centred horizontally.
        val optionsPolicy = t_2.a(j_2.h(12f), centerAlignment, composer, 54)
        val optionsKeyHash = composerImpl.P
        val optionsLocals = composerImpl.m()
        val optionsNodeModifier = a_2.d(composer, paddedModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, optionsPolicy)
        d_2.f0(setLocals, composer, optionsLocals)
        if (composerImpl.O || composerImpl.P() != optionsKeyHash) {
            D4.a_2.B(optionsKeyHash, composerImpl, optionsKeyHash, setKeyHash)
        }
        d_2.f0(setModifier, composer, optionsNodeModifier)

        // Remembered options: title, description, icon and click action
        composerImpl.a0(1073566568)
        // The option list is built once and then remembered; later recompositions read the stored
        // list, so the click lambdas keep the component and flag they were built with.
        var options = composerImpl.P()
        val empty = Composer.Empty
        if (options == empty) {
            options = listOf(
                Quadriple(
                    R.string.teams_create_team_button,
                    R.string.teams_create_team_description,
                    ru.bradenix.trainer.core_ui.R.drawable.zap,
                    TeamsCreateTeamClickLambda(
                        component = component,
                        isTeamJoiningOrCreationVisible = isTeamJoiningOrCreationVisible
                    )
                ),
                Quadriple(
                    R.string.teams_join_team_button,
                    R.string.teams_join_team_description,
                    ru.bradenix.trainer.core_ui.R.drawable.heart_letter,
                    TeamsJoinTeamClickLambda(
                        component = component,
                        isTeamJoiningOrCreationVisible = isTeamJoiningOrCreationVisible
                    )
                ),
            )
            composerImpl.k0(options)
        }
        // The remembered slot holds only the list written above, so this cast matches what was
        // stored.
        val list = options as List<Quadriple<Int, Int, Int, () -> Unit>>
        composerImpl.r(false)

        composerImpl.a0(1073612470)
        // Each option becomes a clickable card: a weighted text column on the left and a 40-size
        // icon on the right.
        for ((labelResId, textValue, icon, onClick) in list) {
            val theme = Theme
            val stable = Theme.`$stable`
            // Clip to the theme shape, fill with surfaceVariant, make the whole card clickable,
            // then pad 20 horizontally and 16 vertically.
            val rowModifier = androidx.compose.foundation.layout.b_2.z(
                f.l(
                    f.f(
                        androidx.compose.ui.draw.f.b(modifier, theme.getShapes(composer, stable).c),
                        theme.getColorScheme(composer, stable).surfaceVariant,
                        backgroundShape
                    ),
                    false,
                    null,
                    onClick,
                    7
                ),
                20f,
                padding
            )
            val rowPolicy = x0_2.b(j_2.a, b_2.j, composer, 0)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowNodeModifier = a_2.d(composer, rowModifier)
            val rowNodeFactory = g_2.b
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(rowNodeFactory)
            } else {
                composerImpl.n0()
            }
            val rowSetMeasurePolicy = g_2.g
            d_2.f0(rowSetMeasurePolicy, composer, rowPolicy)
            val rowSetLocals = g_2.f
            d_2.f0(rowSetLocals, composer, rowLocals)
            val rowSetKeyHash = g_2.j
            if (composerImpl.O || composerImpl.P() != rowKeyHash) {
                D4.a_2.B(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
            }
            val rowSetModifier = g_2.d
            d_2.f0(rowSetModifier, composer, rowNodeModifier)

            // Weight 1 with fill lets the texts take all width the icon leaves free.
            val textsModifier = A0.a.a(modifier, 1f, true)
            val textsPolicy = t_2.a(j_2.c, startAlignment, composer, 0)
            val textsKeyHash = composerImpl.P
            val textsLocals = composerImpl.m()
            val textsNodeModifier = a_2.d(composer, textsModifier)
            composerImpl.e0()
            if (composerImpl.O) {
                composerImpl.l(rowNodeFactory)
            } else {
                composerImpl.n0()
            }
            d_2.f0(rowSetMeasurePolicy, composer, textsPolicy)
            d_2.f0(rowSetLocals, composer, textsLocals)
            if (composerImpl.O || composerImpl.P() != textsKeyHash) {
                D4.a_2.B(textsKeyHash, composerImpl, textsKeyHash, rowSetKeyHash)
            }
            d_2.f0(rowSetModifier, composer, textsNodeModifier)

            val label = n3.a_2.I(composer, labelResId)
            val labelStyle = theme.getTypography(composer, stable).j
            v3_2.b(
                label, null, 0L, 0L, null, v.k, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                labelStyle, composer, 196608, 0, 65502
            )
            val spacing = 8f
            androidx.compose.foundation.layout.b_2.e(composer, C0_2.h(modifier, spacing))
            val text = n3.a_2.I(composer, textValue)
            val textStyle = theme.getTypography(composer, stable).j
            v3_2.b(
                text, null, theme.getColorScheme(composer, stable).outlineVariant, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530
            )
            // Closes the text column; the matching close at the end of the loop closes the row.
            composerImpl.r(true)

            androidx.compose.foundation.layout.b_2.e(composer, C0_2.u(modifier, spacing))
            f.c(
                com.google.firebase.b_2.B(composer, icon),
                null,
                C0_2.q(modifier, 40f),
                null,
                null,
                0f,
                null,
                composer,
                440,
                120
            )
            composerImpl.r(true)
        }
        // Ends the loop group, then the options column, then the screen column, in reverse order
        // of opening.
        composerImpl.r(false)
        composerImpl.r(true)
        composerImpl.r(true)

        // Back press hides the create/join screen; the callback is remembered per state
        composerImpl.a0(-905759448)
        // The dismiss callback is rebuilt when the state object changes, so it never hides a stale
        // flag.
        val isVisibleChanged = composerImpl.f(isTeamJoiningOrCreationVisible)
        val isVisible = isTeamJoiningOrCreationVisible
        var onDismissRequest = composerImpl.P()
        if (isVisibleChanged || onDismissRequest == empty) {
            onDismissRequest = TeamsContentDismissLambda(
                isTeamJoiningOrCreationVisible = isVisible,
            )
            composerImpl.k0(onDismissRequest)
        }
        val onBack = onDismissRequest as () -> Unit
        composerImpl.r(false)

        // Stays enabled while this content is shown, so back hides the create/join screen.
        androidx.activity.compose.d_2.a(false, onBack, composer, 0, 1)
    }
}
