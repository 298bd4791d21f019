/*
 * Composable that lays out the team's push block: a title and subtitle, a settings button with a
 * push preview editor, a full-width send button and a demo sheet. Two saveable flags are created
 * here and handed to the callbacks. The demo sheet flag goes to the settings action, to the send
 * action and to HidePushDemoSheet. The preview flag goes to the settings action, to PushPreview's
 * dismiss lambda and to PushInfoSavedHandler. The sheet's second callback sets the caller's
 * joining-or-creation flag, and the button label follows isPushSending.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.PushPreview
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.themedModifier
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.presentation.components.PushDemoSheet

/**
 * isPushSending is read here only to choose the button label. Sending is handed to SendPushAction
 * along with the component, scope, snackbar host and context.
 */
@Composable
internal fun TeamInfoContent(
    isTeamJoiningOrCreationVisible: MutableState<Boolean>,
    info: TeamInfo,
    metrics: Metrics,
    component: TeamsComponent,
    scope: CoroutineScope,
    mainSnackbarHost: SnackbarHostState,
    context: Context,
    isPushSending: State<Boolean>,
) {
    // Padding order is start, top, end, bottom: 16 start, 8 top, 8 end, 16 bottom.
    Column(
        Theme.themedModifier(Modifier.padding(bottom = 16.dp))
            .background(Theme.colorScheme.background)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 16.dp)
    ) {
        // rememberSaveable keeps this flag through recomposition and saved-state restore, so an
        // open demo sheet stays open after a configuration change. The flag starts as false.
        val showPushDemoSheet = rememberSaveable { mutableStateOf(false) }
        Row {
            // weight(1f) gives the text column the row width left over after the icon button, so a
            // long title wraps instead of pushing the button out of the row.
            Column(Modifier.weight(1f).padding(top = 8.dp)) {
                Text(stringResource(R.string.teams_send_push_title), style = Theme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.teams_send_push_subtitle),
                    color = Theme.colorScheme.outlineVariant,
                    style = Theme.typography.bodyMedium,
                )
            }
            // Declared inside the Row so the settings action, PushPreview and its save handler all
            // share one flag. It starts hidden and is saved in the same way as the sheet flag.
            val isPushPreviewVisible = rememberSaveable { mutableStateOf(false) }
            // The settings action gets the team info, the metrics and both saveable flags. The
            // icon has no content description.
            IconButton(onClick = OpenPushSettingsAction(info, metrics, showPushDemoSheet, isPushPreviewVisible)) {
                Image(painterResource(R.drawable.settings_large), contentDescription = null, modifier = Modifier.size(24.dp))
            }
            // The first argument is the preview flag and the dismiss lambda clears it. Editing
            // starts from the team's stored push title and subtitle.
            PushPreview(
                isPushPreviewVisible.value,
                { isPushPreviewVisible.value = false },
                PushInfoSavedHandler(component, scope, isPushPreviewVisible, mainSnackbarHost, context),
                initialTitle = info.pushTitle,
                initialSubtitle = info.pushSubtitle,
            )
        }
        Spacer(Modifier.height(16.dp))
        // The send action gets the demo sheet state so it can show the sheet instead of sending.
        SecondaryButton(
            onClick = SendPushAction(info, component, showPushDemoSheet, scope, mainSnackbarHost, context),
            modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
        ) {
            // Animates the button label between the idle and the sending state
            AnimatedContent(isPushSending.value) { sending ->
                if (sending) CircularProgressIndicator(Modifier.size(20.dp)) else Text(stringResource(R.string.teams_send))
            }
        }
        // The sheet is visible while showPushDemoSheet is true. It is closed through
        // HidePushDemoSheet, and its other callback sets the caller's joining-or-creation flag to
        // true.
        PushDemoSheet(
            showPushDemoSheet.value,
            HidePushDemoSheet(showPushDemoSheet),
            ShowTeamJoiningOrCreation(isTeamJoiningOrCreationVisible),
        )
    }
}
