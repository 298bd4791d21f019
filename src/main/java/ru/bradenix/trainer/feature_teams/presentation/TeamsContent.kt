/*
 * Builds the teams screen: a top bar, a pull-to-refresh body that fades between the team list, a
 * loading view and an empty state, and sheets and full-screen popups for removing a member,
 * leaving, creating a team, redeeming a code and joining by code. Component values come in through
 * subscribeAsState. User actions go back as TeamsEvent values passed to component.onEvent,
 * directly or through helper lambdas. Local UI flags such as edit mode, sheet visibility and the
 * chosen member live in rememberSaveable states, which are passed to helpers as state objects so
 * they can read and write them. The status bar icon colour follows team presence, loading and
 * theme, and each overlay resets it when it leaves.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.t8rin.modalsheet.FullscreenPopup
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.Constants
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.feature_teams.presentation.components.AvatarSelection
import ru.bradenix.trainer.feature_teams.presentation.components.DeleteMemberSheet
import ru.bradenix.trainer.feature_teams.presentation.components.LeaveTeamSheet
import ru.bradenix.trainer.feature_teams.presentation.components.RedeemCodeState
import ru.bradenix.trainer.feature_teams.presentation.components.TeamCreationContent
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.platform.LocalFocusManager
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.OTPField

@Suppress("FunctionName", "LongMethod", "CyclomaticComplexMethod")
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TeamsContent(
    component: TeamsComponent,
    modifier: Modifier,
) {
    val metrics: Metrics = LocalMetrics.current
    val context: Context = LocalContext.current
    // The controller is remembered across recompositions, so every SideEffect and DisposableEffect
    // below acts on the same status bar handle.
    val systemUiController: SystemUiController = rememberSystemUiController()
    val teamInfoState = component.teamInfo.subscribeAsState()
    // The subscribed value wraps the team, so the derived state unwraps it to a TeamInfo?. Keying
    // remember on the subscription keeps one derived state per subscription, and that state is
    // shared with the helpers below.
    val teamInfoValue = remember(teamInfoState) { derivedStateOf { teamInfoState.value.value } }
    val teamInfo: TeamInfo? by teamInfoValue
    val isTeamInfoLoading: Boolean by component.isTeamInfoLoading.subscribeAsState()
    // Kept as a State object instead of a delegate, so the redeem popup reads it itself and this
    // function does not recompose on its changes.
    val redeemCodeState = component.redeemCodeState.subscribeAsState()
    val isTeamCreationVisible: Boolean by component.isTeamCreationVisible.subscribeAsState()
    val isPushSending = component.isPushSending.subscribeAsState()
    val codeState by component.codeState.subscribeAsState()
    val isTeamJoinVisible: Boolean by component.isTeamJoinVisible.subscribeAsState()
    val userNullable = component.user.subscribeAsState()
    // Unwraps the user in the same way as the team, so TopBarActions and the body get a State
    // holding the inner value.
    val user = remember(userNullable) { derivedStateOf { userNullable.value.value } }
    // True for any non-null team, including a demo team, so a demo team shows the list and not the
    // empty state.
    val isHaveTeam: Boolean = teamInfo != null
    // Setting 0 forces dark, 1 forces light, and any other value follows the system theme.
    val isDarkTheme: Boolean = when (LocalSettingsState.current.nightMode) {
        0 -> true
        1 -> false
        else -> isSystemInDarkTheme()
    }

    // Runs after each successful composition, so the icons track current values. Example: team
    // present in a light theme gives dark icons; no team and not loading in a light theme gives
    // light icons.
    SideEffect { systemUiController.setStatusBarColor(
        Color.Transparent,
        darkIcons = (isHaveTeam || isTeamInfoLoading) && !isDarkTheme
    ) }

    // Status bar setup for full-screen overlays; restores the screen's status bar when the overlay leaves
    val disposableStatusBar: @Composable () -> Unit = {
        SideEffect {
            // An overlay has its own background, so it asks for dark icons whenever the theme is
            // light, whatever the team state.
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDarkTheme)
        }
        DisposableEffect(Unit) {
            // The Unit key makes this effect run once per appearance of an overlay, so the restore
            // uses the team, loading and theme values captured when that overlay first appeared.
            onDispose {
                systemUiController.setStatusBarColor(
                    Color.Transparent,
                    darkIcons = (isHaveTeam || isTeamInfoLoading) && !isDarkTheme,
                )
            }
        }
    }

    // When the whole screen leaves composition, the icon colour goes back to depending on the
    // theme alone; the values are captured at first composition as above.
    DisposableEffect(Unit) {
        onDispose {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDarkTheme)
        }
    }

    // rememberSaveable keeps edit mode across configuration changes and state restoration.
    val isEditModeState = rememberSaveable { mutableStateOf(false) }
    var isEditMode: Boolean by isEditModeState
    val mainSnackbarHost: SnackbarHostState = remember { SnackbarHostState() }
    val scope: CoroutineScope = rememberCoroutineScope()
    val teamNameState = rememberSaveable(teamInfo, isEditMode) {
        mutableStateOf(teamInfo?.name?.trim { it.isWhitespace() || it == '\u3164' }.orEmpty())
    }
    // Same keys as the name, so a picked avatar lasts only until edit mode or the team changes. A
    // null image becomes an empty string.
    val teamImageUriState = rememberSaveable(teamInfo, isEditMode) {
        mutableStateOf(teamInfo?.image.orEmpty())
    }
    var teamImageUri: String by teamImageUriState
    // Hoisted to this level because the picker is drawn outside the Surface, while the body sets
    // the flag to open it.
    val isAvatarSelectionVisibleState = rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        // Visibility of the join-or-create chooser, which is shown in the last popup and opened by
        // the demo-team button.
        val isTeamJoiningOrCreationVisibleState = rememberSaveable { mutableStateOf(false) }
        // A created or joined team closes the join-or-create chooser.
        LaunchedEffect(teamInfo?.isDemo) { if (teamInfo?.isDemo == false) isTeamJoiningOrCreationVisibleState.value = false }
        val isLeaveSheetVisibleState = rememberSaveable { mutableStateOf(false) }
        var isLeaveSheetVisible: Boolean by isLeaveSheetVisibleState
        val isDeletingSheetVisibleState = rememberSaveable { mutableStateOf(false) }
        var isDeletingSheetVisible: Boolean by isDeletingSheetVisibleState
        // Tells the delete sheet that the removal is done, so it can switch to the invite-code
        // step.
        val isDeletedState = rememberSaveable { mutableStateOf(false) }
        // Id of the member picked for removal, or null when none is picked; the body writes it and
        // the delete lambda reads it.
        val deletingMemberIdState = rememberSaveable { mutableStateOf<Int?>(null) }
        // Re-keyed on the deleting member so the lookup follows the chosen member. The name is
        // taken once, when the member is chosen, so the message after the removal still has it;
        // it is null when there is no team.
        val memberName: String? = remember(deletingMemberIdState.value) {
            val members = teamInfo?.members ?: return@remember null
            // A null id, or an id that no member has, gives null, and the sheet then receives an
            // empty string.
            members.find { it.id == deletingMemberIdState.value }?.name
        }
        // Counts changes of the loading flag. It is saveable, and the effect below adds one more
        // after each restoration.
        var fetchCount: Int by rememberSaveable { mutableIntStateOf(0) }

        // The effect runs at first composition and again each time loading flips, so the count
        // goes up on every edge.
        LaunchedEffect(isTeamInfoLoading) { fetchCount++ }

        // The pull indicator appears only after two increments. Example: first composition while
        // loading gives 1, loading ends gives 2, a pull-triggered load gives 3, and the indicator
        // spins. So the first load shows only the body's own loading view.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isTeamInfoLoading && fetchCount > 2,
            onRefresh = { component.onEvent(TeamsEvent.RefreshScreen) },
        )

        Column {
            val scrollState = rememberLazyListState()
            // derivedStateOf makes this recompose only when the flag flips, not on every scroll
            // offset.
            val isScrolled by remember(scrollState) { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            // Once the list is scrolled, the bar fades from the surface colour to the background
            // and a bottom divider fades in.
            val backgroundColor by animateColorAsState(
                if (isScrolled) Theme.colorScheme.background else Theme.colorScheme.surfaceVariant
            )
            val outlineColor by animateColorAsState(
                if (isScrolled) Theme.colorScheme.outline else Color.Transparent
            )

            // The title is hidden in edit mode, which leaves room for the edit actions.
            TopAppBar(
                title = {
                    if (!isEditMode) {
                        Text(text = stringResource(R.string.teams_title))
                    }
                },
                modifier = Modifier
                    .background(backgroundColor)
                    .drawBottomStroke(outlineColor),
                navigationIcon = {
                    if (isEditMode) {
                        // Leaving edit mode also rebuilds the draft name and image from the team,
                        // through their rememberSaveable keys.
                        IconButton(onClick = { isEditMode = false }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    } else {
                        // Outside edit mode the arrow hands navigation to the component.
                        IconButton(onClick = { component.onEvent(TeamsEvent.OnBack) }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = {
                    TopBarActions(
                        teamInfoState = teamInfoValue,
                        userState = user,
                        isEditModeState = isEditModeState,
                        teamNameState = teamNameState,
                        component = component,
                        scope = scope,
                        teamImageUriState = teamImageUriState,
                        mainSnackbarHost = mainSnackbarHost,
                        context = context,
                        metrics = metrics,
                        isLeaveSheetVisibleState = isLeaveSheetVisibleState,
                    )
                },
                colors = topAppBarColors,
            )

            // weight(1f) gives this box all the height below the top bar, so the refresh gesture
            // covers the whole body.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)) {
                // The target is the pair of team presence and loading, so a change in either one
                // fades between the list, the spinner and the empty state.
                val animatedBody = TeamsAnimatedBody(
                    listState = scrollState,
                    teamInfoDelegate = teamInfoValue,
                    teamImageUriDelegate = teamImageUriState,
                    isEditModeDelegate = isEditModeState,
                    teamNameDelegate = teamNameState,
                    isAvatarSelectionVisibleDelegate = isAvatarSelectionVisibleState,
                    component = component,
                    isTeamJoiningOrCreationVisibleDelegate = isTeamJoiningOrCreationVisibleState,
                    metrics = metrics,
                    scope = scope,
                    mainSnackbarHost = mainSnackbarHost,
                    context = context,
                    isPushSendingDelegate = isPushSending,
                    userDelegate = user,
                    isDeletedDelegate = isDeletedState,
                    deletingMemberIdDelegate = deletingMemberIdState,
                    isDeletingSheetVisibleDelegate = isDeletingSheetVisibleState,
                )
                // The helper returns a function that gets the AnimatedContent scope and the pair
                // being drawn. During a fade, the outgoing and incoming states each draw their own
                // pair.
                AnimatedContent(
                    targetState = isHaveTeam to isTeamInfoLoading,
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { animatedBody(this, it) }

                // Only a demo team gets this button, which opens the join-or-create chooser. It
                // sits at the bottom above the navigation bar, over the list.
                if (teamInfo?.isDemo == true) {
                    PrimaryButton(
                        text = stringResource(R.string.teams_i_want_team),
                        onClick = ShowTeamJoiningOrCreation(isTeamJoiningOrCreationVisibleState),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }

                // Drawn after the button, so a snackbar covers it at the same bottom position.
                SnackbarHost(
                    hostState = mainSnackbarHost,
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) { data -> Snackbar(snackbarData = data) }

                // Uses the same condition as the pull-refresh state, so the indicator and the
                // gesture agree. It is drawn last so it sits on top.
                PullRefreshIndicator(
                    refreshing = isTeamInfoLoading && fetchCount > 2,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = Theme.colorScheme.surfaceColorAtElevation(2.dp),
                    contentColor = Theme.colorScheme.primary,
                    scale = true,
                )
            }
        }

        // Removing a member renews the invite code afterwards, so the removed member cannot
        // rejoin with the old one.
        DeleteMemberSheet(
            visible = isDeletingSheetVisible,
            onVisibleChange = { isDeletingSheetVisible = it },
            isDeleted = isDeletedState.value,
            onDelete = TeamsContentDeleteMemberLambda(deletingMemberIdState, component, isDeletedState),
            onUpdateInviteCode = TeamsContentUpdateInviteLambda(component, isDeletingSheetVisibleState),
            memberName = memberName.orEmpty(),
        )
        // The confirm lambda gets the scope, snackbar host and context so it can report the
        // result, and the sheet flag so it can close the sheet.
        LeaveTeamSheet(
            visible = isLeaveSheetVisible,
            onVisibleChange = { isLeaveSheetVisible = it },
            onConfirmAction = TeamsContentLeaveLambda(component, scope, mainSnackbarHost, context, isLeaveSheetVisibleState),
        )
        // The component decides when creation is shown. The shared loading flag drives its
        // progress state, and dismissing sends CloseTeamCreation.
        TeamCreationContent(
            visible = isTeamCreationVisible,
            disposableStatusBar = disposableStatusBar,
            onDismiss = { component.onEvent(TeamsEvent.CloseTeamCreation) },
            onFinish = TeamsContentCreateTeamLambda(component),
            isLoading = isTeamInfoLoading,
        )
        // The popup is composed on each pass, and the redeem content inside decides what appears
        // from its own state.
        FullscreenPopup {
            RedeemCodeAnimatedContent(
                redeemCodeState = redeemCodeState,
                teamInfoState = teamInfoValue,
                disposableStatusBar = disposableStatusBar,
                component = component,
                scope = scope,
                context = context,
            )
        }
        // Visibility is passed down, and TeamJoinContent fades its content in and out inside the
        // popup.
        FullscreenPopup {
            TeamJoinContent(
                isVisible = isTeamJoinVisible,
                statusBar = disposableStatusBar,
                codeState = codeState,
                component = component,
            )
        }
        FullscreenPopup {
            // The chooser reads the saveable flag that the demo button sets and the LaunchedEffect
            // above clears.
            TeamJoinOrCreateVisibility(isTeamJoiningOrCreationVisibleState, disposableStatusBar, component)
        }
    }

    // The handler is registered only in edit mode, so back leaves edit mode first and sends OnBack
    // only afterwards.
    if (isEditMode) {
        BackHandler { isEditMode = false }
    }

    // Drawn outside the Surface so it overlays the whole screen. A picked avatar changes only the
    // draft image until the top bar actions save it.
    AvatarSelection(
        visible = isAvatarSelectionVisibleState.value,
        entries = Constants.defaultAvatars,
        onAvatarPicked = { uri -> teamImageUri = uri },
        onDismiss = { isAvatarSelectionVisibleState.value = false },
    )
}

/** The join-by-code screen: the invite code is checked as soon as it is entered in full. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TeamJoinContent(
    isVisible: Boolean,
    statusBar: @Composable () -> Unit,
    codeState: CodeState,
    component: TeamsComponent,
) {
    // statusBar() is composed inside the visibility scope, so its disposal effect restores the
    // screen's icons when the join screen fades out.
    AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        statusBar()
        // The focus manager is wrapped into a lambda and sent with the code, so the component can
        // clear focus once it has handled the code.
        val focusManager = LocalFocusManager.current
        Column(Modifier.fillMaxSize().background(Theme.colorScheme.background).statusBarsPadding()) {
            TopAppBar(
                title = {},
                navigationIcon = { TeamJoiningCloseAction(component) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(stringResource(R.string.teams_join_title), style = Theme.typography.headlineSmall)
                Spacer(Modifier.height(8.dp))
                Text(stringResource(R.string.teams_join_subtitle), color = Theme.colorScheme.outlineVariant)
                Spacer(Modifier.height(24.dp))
                // onDone gets the full code once all INVITE_CODE_LENGTH cells are filled, and
                // sends it as EnterCode at once.
                OTPField(
                    codeState = codeState,
                    length = INVITE_CODE_LENGTH,
                    onDone = { code ->
                        component.onEvent(TeamsEvent.EnterCode(code, TeamsContentFocusClearLambda(focusManager)))
                    },
                    hint = stringResource(R.string.teams_join_code_enter),
                )
            }
        }
        // Registered inside the visibility scope, so it intercepts back only while the join screen
        // is shown, and then sends CloseTeamJoining.
        BackHandler { component.onEvent(TeamsEvent.CloseTeamJoining) }
    }
}

/**
 * A null id gives an empty string, so callers can pass an optional resource without a check.
 */
@Composable
internal fun safeStringResource(id: Int?): String = id?.let { stringResource(it) } ?: ""

// The stand-in server and the join screen agree on six-digit invite codes.
private const val INVITE_CODE_LENGTH = 6
