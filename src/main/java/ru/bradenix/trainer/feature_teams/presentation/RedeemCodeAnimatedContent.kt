/*
 * Animates a full-screen invite-code page in and out over the teams screen. The page shows only
 * while the redeem state is not Closed and the team info is present. It reads its image and texts
 * from the redeem state and the invite code from the team info, so both observed states are read
 * again on each recomposition. The toolbar close button and the system back press both send
 * CloseRedeemPage to the component. The page hides once the redeem state becomes Closed or the
 * team info becomes null.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.presentation.components.RedeemCodeState

/**
 * Анимированно показывает экран с кодом приглашения, пока состояние кода не закрыто
 * и информация о команде загружена.
 */
@Composable
internal fun RedeemCodeAnimatedContent(
    redeemCodeState: State<RedeemCodeState>,
    teamInfoState: State<TeamInfo?>,
    disposableStatusBar: @Composable () -> Unit,
    component: TeamsComponent,
    scope: CoroutineScope,
    context: Context,
) {
    // Both conditions must hold: a non-Closed redeem state with team info still null keeps the
    // page hidden. While the page animates out, its content stays composed, which is why the code
    // reads further down fall back to an empty string.
    val visible = redeemCodeState.value != RedeemCodeState.Closed && teamInfoState.value != null
    // fillMaxSize lets the page cover the whole parent. Entering combines a fade with a vertical
    // slide, and exiting reverses both, using the default slide offsets.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically(),
    ) {
        // The same visible flag is passed down so the back handler stops catching back presses as
        // soon as the page starts to exit, rather than when the exit animation ends.
        AnimatedVisibilityContent(
            scopeAnimated = this,
            visible = visible,
            component = component,
            redeemCodeState = redeemCodeState,
            context = context,
            teamInfoState = teamInfoState,
            disposableStatusBar = disposableStatusBar,
            scope = scope
        )
    }
}

/**
 * Экран с кодом приглашения в команду: изображение, заголовок, описание, код
 * и кнопка копирования. Закрывается кнопкой в верхней панели или системной кнопкой «назад».
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LambdaLength")
private fun AnimatedVisibilityContent(
    scopeAnimated: AnimatedVisibilityScope,
    visible: Boolean,
    component: TeamsComponent,
    redeemCodeState: State<RedeemCodeState>,
    context: Context,
    teamInfoState: State<TeamInfo?>,
    disposableStatusBar: @Composable () -> Unit,
    scope: CoroutineScope,
) {
    with(scopeAnimated) {
        // This is called inside the animated content, so anything it sets up is composed and
        // disposed together with the page.
        disposableStatusBar()

        // The Compose clipboard is taken here for the action on the code text, while the primary
        // button below uses the platform clipboard service from the context.
        val clipboardManager = LocalClipboardManager.current
        // remember keeps one SnackbarHostState for as long as this content stays composed, so the
        // copy action and the host at the bottom share the same instance.
        val snackbarHostState = remember { SnackbarHostState() }
        // The Box layers the snackbar host over the page column.
        Box {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(Theme.colorScheme.background),
            ) {
                // The title is empty, so the bar holds only the share and close actions. It uses
                // the page background colour so it blends with the column below.
                TopAppBar(
                    title = {},
                    actions = {
                        // The system share sheet with the invite message
                        IconButton(onClick = ShareInviteCodeAction(component, context, teamInfoState)) {
                            Icon(painterResource(CoreUiR.drawable.ic_share), contentDescription = stringResource(CoreUiR.string.share))
                        }
                        IconButton(
                            onClick = {
                                component.onEvent(TeamsEvent.CloseRedeemPage)
                            }
                        ) {
                            // With a null content description, accessibility services get no label
                            // for this button.
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.background)
                )
                // weight(1f) makes this column take the height left under the top bar, with 16 dp
                // padding on every side.
                Column(
                    modifier = Modifier.weight(1f).padding(16.dp),
                ) {
                    // This column's own weight pushes the invite-code block and the copy button to
                    // the bottom. The image and texts are centred in the space above them.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Coil loads whatever model the redeem state supplies as its image. Fit
                        // scales it into the width left after 32 dp of horizontal padding, without
                        // cropping.
                        AsyncImage(
                            model = redeemCodeState.value.image,
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                        )

                        Spacer(Modifier.height(24.dp))

                        // The title and subtitle come from the redeem state, so they change with
                        // it while the page is shown.
                        Text(
                            safeStringResource(redeemCodeState.value.title),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style =
                                Theme.typography.headlineMedium.copy(
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 32.sp
                                )
                        )
                        Spacer(Modifier.height(12.dp))

                        Text(
                            safeStringResource(redeemCodeState.value.subtitle),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center,
                            style = Theme.typography.bodyLarge
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The label above the code also comes from the redeem state. Unlike the
                        // centred texts above, it keeps its natural width.
                        Text(
                            text = safeStringResource(redeemCodeState.value.inviteCodeTitle),
                            style =
                                Theme.typography.titleMedium.copy(
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 26.sp
                                )
                        )

                        // Tapping the code copies the invite message with it through the Compose
                        // clipboard and then shows a "copied" snackbar.
                        TextButton(
                            onClick = CopyInviteCodeAction(component, clipboardManager, scope, teamInfoState, context, snackbarHostState)
                        ) {
                            // The code shows an empty string if the team info turns null, for
                            // example while the page animates out.
                            Text(text = teamInfoState.value?.inviteCode.orEmpty())
                        }
                    }

                    Spacer(Modifier.height(32.dp))

                    // This action writes only the raw invite code to the platform
                    // ClipboardManager, as plain text with a null label. navigationBarsPadding
                    // keeps the button above the navigation bar.
                    PrimaryButton(
                        text = stringResource(R.string.teams_code_copy),
                        onClick = {
                            // Копирование кода через системный буфер обмена
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, teamInfoState.value?.inviteCode.orEmpty()))
                        },
                        modifier = Modifier.fillMaxWidth().navigationBarsPadding()
                    )
                }
            }
            // The host is drawn after the column so it appears on top. It is anchored to the
            // bottom centre above the navigation bar and shows whatever is posted to the shared
            // host state.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().align(Alignment.BottomCenter),
                snackbar = { Snackbar(it) }
            )
        }
        // The handler is enabled only while visible, so back presses pass to other handlers during
        // the exit animation. It sends the same close event as the toolbar button.
        BackHandler(enabled = visible) {
            component.onEvent(TeamsEvent.CloseRedeemPage)
        }
    }
}
