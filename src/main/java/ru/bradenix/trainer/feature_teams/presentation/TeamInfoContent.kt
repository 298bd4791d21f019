package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.animation.n_2
import androidx.compose.foundation.f
import androidx.compose.foundation.layout.A0
import androidx.compose.foundation.layout.C0_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.v
import androidx.compose.material3.v3_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.a_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.node.g_2

import kotlinx.coroutines.A_2

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.PushPreviewKt
import ru.bradenix.trainer.coreui.composables.SecondaryButtonKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.presentation.components.PushDemoSheetKt

/**
 * Body of the team info block: a header with title, subtitle and push preview, a send button, and
 * the push demo sheet.
 */
internal class TeamInfoContent(
    private val isTeamJoiningOrCreationVisible: d0_2,
    private val info: TeamInfo,
    private val metrics: Metrics,
    private val component: TeamsComponent,
    private val scope: A_2,
    private val mainSnackbarHost: X2_2,
    private val context: Context,
    private val isPushSending: U0_2,
) : (n_2, k_2, Int) -> Unit {
    override fun invoke(boxScope: n_2, composer: k_2, changeFlags: Int) {
        val modifier = androidx.compose.ui.n_2.a
        val largeSpacing = 16f
        // Bottom padding only: with mask 7 the start, top and end values stay at their defaults.
        val outerModifier = b_2.C(modifier, 0.0f, 0.0f, 0.0f, largeSpacing, 7)
        val theme = Theme.INSTANCE
        val themeStability = Theme.`$stable`
        val backgroundModifier = f.f(
            com.google.common.primitives.k_2.f(theme, composer, themeStability, outerModifier),
            theme.getColorScheme(composer, themeStability).getBackground_0d7_KjU(),
            G_2.a_3,
        )
        val smallSpacing = 8f
        // Padding order is start, top, end, bottom, so the example gives 16 start, 8 top, 8 end,
        // 16 bottom.
        val columnModifier = b_2.B(backgroundModifier, largeSpacing, smallSpacing, smallSpacing, largeSpacing)
        val verticalArrangement = j_2.c
        val horizontalAlignment = androidx.compose.ui.b_2.m

        // Outer column
        val columnPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        // Each layout node below follows the same order: read the key hash and locals, create or
        // reuse the node, then set policy, locals, key hash and modifier.
        val composerImpl = composer as o_2
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val materializedColumnModifier = a_2.d(composer, columnModifier)
        val nodeFactory = g_2.b
        composerImpl.e0()
        // While inserting, a new node is created; otherwise the existing node is reused.
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        val setMeasurePolicy = g_2.g
        d_2.f0(setMeasurePolicy, composer, columnPolicy)
        val setLocals = g_2.f
        d_2.f0(setLocals, composer, columnLocals)
        val setCompositeKeyHash = g_2.j
        // The key hash is only written on insertion or when it differs from the stored one, which
        // avoids redundant updates.
        if (composerImpl.O || composerImpl.P() != columnKeyHash) {
            D4.a_2.B(columnKeyHash, composerImpl, columnKeyHash, setCompositeKeyHash)
        }
        val setModifier = g_2.d
        d_2.f0(setModifier, composer, materializedColumnModifier)
        // Saveable state, so the demo sheet visibility survives configuration changes and process
        // recreation; it is shared by the send action and the sheet.
        val showPushDemoSheet = androidx.compose.runtime.saveable.a_2.d(
            arrayOf<Any>(), null, null, PushDemoSheetVisibility, composer, 3080, 6,
        ) as d0_2

        // Header row
        val rowPolicy = x0_2.b(j_2.a, androidx.compose.ui.b_2.j, composer, 0)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val materializedRowModifier = a_2.d(composer, modifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, rowPolicy)
        d_2.f0(setLocals, composer, rowLocals)
        if (composerImpl.O || composerImpl.P() != rowKeyHash) {
            D4.a_2.B(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
        }
        d_2.f0(setModifier, composer, materializedRowModifier)

        // Title and subtitle column
        val textColumnModifier = b_2.C(A0.a.a(modifier, 1.0f, true), 0.0f, smallSpacing, 0.0f, 0.0f, 13)
        val textColumnPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
        val textColumnKeyHash = composerImpl.P
        val textColumnLocals = composerImpl.m()
        val materializedTextColumnModifier = a_2.d(composer, textColumnModifier)
        composerImpl.e0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.n0()
        }
        d_2.f0(setMeasurePolicy, composer, textColumnPolicy)
        d_2.f0(setLocals, composer, textColumnLocals)
        if (composerImpl.O || composerImpl.P() != textColumnKeyHash) {
            D4.a_2.B(textColumnKeyHash, composerImpl, textColumnKeyHash, setCompositeKeyHash)
        }
        d_2.f0(setModifier, composer, materializedTextColumnModifier)
        v3_2.b(
            n3.a_2.I(composer, R.string.teams_send_push_title), null, 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStability).j, composer, 0, 0, 65534,
        )
        b_2.e(composer, C0_2.h(modifier, smallSpacing))
        v3_2.b(
            n3.a_2.I(composer, R.string.teams_send_push_subtitle), null,
            theme.getColorScheme(composer, themeStability).getOutlineVariant_0d7_KjU(), 0L, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, theme.getTypography(composer, themeStability).k, composer, 0, 0,
            65530,
        )
        // Closes the text column opened above; the row stays open for the preview.
        composerImpl.r(true)

        // Separate saveable flag for the push preview, independent of the demo sheet flag.
        val isPushPreviewVisible = androidx.compose.runtime.saveable.a_2.d(
            arrayOf<Any>(), null, null, PushPreviewVisibility, composer, 3080, 6,
        ) as d0_2
        v.h(
            PushPreviewSheetContent(info, metrics, showPushDemoSheet, isPushPreviewVisible), null, false, null, null,
            `ComposableSingletons$TeamsContentKt`.INSTANCE.`getLambda_11$feature_teams_release`(), composer,
            196608, 30,
        )
        val pushPreviewShown = isPushPreviewShown(isPushPreviewVisible)
        // Remember group: the hide callback is rebuilt only when the state object changes or
        // nothing was stored yet.
        composerImpl.a0(-1824076332)
        val pushPreviewStateChanged = composerImpl.f(isPushPreviewVisible)
        var hidePushPreview = composerImpl.P()
        val empty = androidx.compose.runtime.j_2.a
        if (pushPreviewStateChanged || hidePushPreview === empty) {
            hidePushPreview = HidePushPreview(isPushPreviewVisible)
            composerImpl.k0(hidePushPreview)
        }
        @Suppress("UNCHECKED_CAST")
        val onHidePushPreview = hidePushPreview as () -> Unit
        composerImpl.r(false)
        PushPreviewKt.PushPreview(
            pushPreviewShown,
            onHidePushPreview,
            PushPreviewActions(component, scope, isPushPreviewVisible, mainSnackbarHost, context),
            null,
            null,
            info.pushTitle,
            info.pushSubtitle,
            0,
            0,
            composer,
            0,
            408,
        )
        // Closes the header row; the button and sheet belong to the outer column.
        composerImpl.r(true)

        b_2.e(composer, C0_2.h(modifier, largeSpacing))
        // The send action gets the demo sheet state so it can show the sheet instead of or after
        // sending.
        SecondaryButtonKt.SecondaryButton(
            SendPushAction(info, component, showPushDemoSheet, scope, mainSnackbarHost, context),
            b_2.C(C0_2.f(modifier, 1.0f), 0.0f, 0.0f, smallSpacing, 0.0f, 11),
            null,
            null,
            false,
            null,
            null,
            androidx.compose.runtime.internal.b_2.d(613353429, composer, PushSendButtonContent(isPushSending, info)),
            composer,
            12582960,
            124,
        )
        val pushDemoSheetShown = isPushDemoSheetShown(showPushDemoSheet)
        // Same remember pattern as the preview callback, one group per cached lambda.
        composerImpl.a0(17436014)
        val demoSheetStateChanged = composerImpl.f(showPushDemoSheet)
        var hidePushDemoSheet = composerImpl.P()
        if (demoSheetStateChanged || hidePushDemoSheet === empty) {
            hidePushDemoSheet = HidePushDemoSheet(showPushDemoSheet)
            composerImpl.k0(hidePushDemoSheet)
        }
        @Suppress("UNCHECKED_CAST")
        val onHidePushDemoSheet = hidePushDemoSheet as () -> Unit
        composerImpl.r(false)
        composerImpl.a0(17441914)
        val joiningStateChanged = composerImpl.f(isTeamJoiningOrCreationVisible)
        var showTeamJoining = composerImpl.P()
        if (joiningStateChanged || showTeamJoining === empty) {
            showTeamJoining = ShowTeamJoiningOrCreation(isTeamJoiningOrCreationVisible)
            composerImpl.k0(showTeamJoining)
        }
        @Suppress("UNCHECKED_CAST")
        val onShowTeamJoining = showTeamJoining as () -> Unit
        composerImpl.r(false)
        PushDemoSheetKt.PushDemoSheet(pushDemoSheetShown, onHidePushDemoSheet, onShowTeamJoining, composer, 0)
        // Closes the outer column opened at the start of this body.
        composerImpl.r(true)
    }

    companion object {
        /**
         * The state holds a Boolean; any other value would fail this cast.
         */
        private fun isPushDemoSheetShown(state: d0_2): Boolean = state.value as Boolean

        fun setPushDemoSheetShown(state: d0_2, value: Boolean) {
            state.value = value
        }

        private fun isPushPreviewShown(state: d0_2): Boolean = state.value as Boolean

        fun setPushPreviewShown(state: d0_2, value: Boolean) {
            state.value = value
        }
    }
}
