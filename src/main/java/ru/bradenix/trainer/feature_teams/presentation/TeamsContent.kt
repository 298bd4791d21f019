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
import ru.bradenix.trainer.featureuser.domain.model.User
import shared.rememberMeasuredValue

@Suppress("FunctionName", "LongMethod", "CyclomaticComplexMethod")
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TeamsContent(
    component: TeamsComponent,
    modifier: Modifier,
) {
    val metrics: Metrics = LocalMetrics.current
    val context: Context = LocalContext.current
    val systemUiController: SystemUiController = rememberSystemUiController()
    val teamInfo: TeamInfo? by component.teamInfo.rememberMeasuredValue().value
    val isTeamInfoLoading: Boolean by component.isTeamInfoLoading.rememberMeasuredValue()
    val redeemCodeState: RedeemCodeState by component.redeemCodeState.rememberMeasuredValue()
    val isTeamCreationVisible: Boolean by component
        .isTeamCreationVisible
        .rememberMeasuredValue()
    val isPushSending: Boolean by component.isPushSending.rememberMeasuredValue()
    val codeState by component.codeState.rememberMeasuredValue()
    val isTeamJoinVisible: Boolean by component.isTeamJoinVisible.rememberMeasuredValue()
    val user: User? by component.user.rememberMeasuredValue().value
    val isHaveTeam: Boolean = teamInfo != null
    // nightMode 0 forces dark, 1 forces light, and any other value follows the system setting.
    val isDarkTheme: Boolean = when (LocalSettingsState.current.nightMode) {
        0 -> true
        1 -> false
        else -> isSystemInDarkTheme()
    }

    // Runs after every successful recomposition. It keeps the icons dark only when the team list
    // or loader is shown on a light theme; the empty state keeps light icons.
    SideEffect { systemUiController.setStatusBarColor(
        Color.Transparent,
        darkIcons = (isHaveTeam || isTeamInfoLoading) && !isDarkTheme
    ) }

    // Status bar setup for full-screen overlays; restores the screen's status bar when the overlay leaves
    val disposableStatusBar: @Composable () -> Unit = {
        SideEffect {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !isDarkTheme)
        }
        DisposableEffect(Unit) {
            onDispose {
                systemUiController.setStatusBarColor(
                    Color.Transparent,
                    darkIcons = (isHaveTeam || isTeamInfoLoading) && !isDarkTheme,
                )
            }
        }
    }

    // Runs when the whole screen leaves composition, setting the status bar icons from the theme
    // alone for whatever screen comes next.
    DisposableEffect(Unit) {
        onDispose {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = isDarkTheme)
        }
    }

    var isEditMode: Boolean by rememberSaveable { mutableStateOf(false) }
    val mainSnackbarHost: SnackbarHostState = remember { SnackbarHostState() }
    val scope: CoroutineScope = rememberCoroutineScope()
    var teamName: String by rememberSaveable(teamInfo, isEditMode) {
        mutableStateOf(teamInfo?.name?.trim { it.isWhitespace() || it == '\u3164' }.orEmpty())
    }
    // Same keys as teamName: leaving edit mode without saving resets the image to the stored one.
    var teamImageUri: String by rememberSaveable(teamInfo, isEditMode) {
        mutableStateOf(teamInfo?.image.orEmpty())
    }
    var isAvatarSelectionVisible: Boolean by rememberSaveable { mutableStateOf(false) }

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        var isTeamJoiningOrCreationVisible: Boolean by rememberSaveable { mutableStateOf(false) }
        var isLeaveSheetVisible: Boolean by rememberSaveable { mutableStateOf(false) }
        var isDeletingSheetVisible: Boolean by rememberSaveable { mutableStateOf(false) }
        var isDeleted: Boolean by rememberSaveable { mutableStateOf(false) }
        var deletingMemberId: Int? by rememberSaveable { mutableStateOf<Int?>(null) }
        // Re-keyed on deletingMemberId so the lookup follows the chosen member. It yields null
        // when there is no team or the id no longer matches any member, such as after the list
        // refreshes.
        val memberName: String? by remember(deletingMemberId) {
            derivedStateOf {
                val members = teamInfo?.members ?: return@derivedStateOf null
                members.find { it.id == deletingMemberId }?.user?.firstName
            }
        }
        var fetchCount: Int by rememberSaveable { mutableIntStateOf(0) }

        // Counts how many times the loading flag has changed, including the first composition. The
        // refresh indicator keys off this count, so the loads at screen start don't show the pull
        // spinner.
        LaunchedEffect(isTeamInfoLoading) { fetchCount++ }

        // Refreshing is true only while a load runs and fetchCount is above 2. With the launches
        // on the first flag value and each later change, the initial load's start and finish
        // already use up counts 1 and 2.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isTeamInfoLoading && fetchCount > 2,
            onRefresh = { component.refresh() },
        )

        Column {
            val scrollState = rememberLazyListState()
            // Becomes true once the first item has scrolled off, which animates the bar from
            // surfaceVariant to the background colour and fades in the bottom stroke.
            val isScrolled by remember(scrollState) { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
            val topAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            val backgroundColor by animateColorAsState(
                if (isScrolled) Theme.colorScheme.background else Theme.colorScheme.surfaceVariant
            )
            val outlineColor by animateColorAsState(
                if (isScrolled) Theme.colorScheme.outline else Color.Transparent
            )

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
                        IconButton(onClick = { isEditMode = false }) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                    }
                },
                actions = {
                    if (isEditMode) {
                        // Sends the edited name and image before leaving edit mode. Clearing
                        // isEditMode first would re-key the saveable fields above and reset them
                        // on the next composition.
                        IconButton(onClick = {
                            component.updateTeam(teamName, teamImageUri)
                            isEditMode = false
                        }) {
                            Icon(Icons.Default.Check, contentDescription = null)
                        }
                    } else if (teamInfo != null) {
                        IconButton(onClick = { isEditMode = true }) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        IconButton(onClick = { isLeaveSheetVisible = true }) {
                            Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null)
                        }
                    }
                },
                colors = topAppBarColors,
            )

            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .pullRefresh(pullRefreshState)) {
                // The target is the pair of team presence and loading, so a change in either one
                // fades between the list, the spinner and the empty state. When a team is present
                // the list wins even during a reload.
                AnimatedContent(
                    targetState = isHaveTeam to isTeamInfoLoading,
                    modifier = Modifier.fillMaxSize(),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                ) { (hasTeam, isLoading) ->
                    when {
                        hasTeam -> LazyColumn(
                            state = scrollState,
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // Reads teamInfo directly rather than from the animated state, so
                            // during a fade-out the outgoing list shows the current members, or
                            // none if the team is gone.
                            items(teamInfo?.members.orEmpty()) { member ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = member.user?.firstName.orEmpty(),
                                        modifier = Modifier.weight(1f),
                                    )
                                    // Only trainers get a delete button per member. A null user is
                                    // treated as not a trainer.
                                    if (user?.isTrainer == true) {
                                        // Resets isDeleted so the sheet opens in its confirm state
                                        // even if an earlier deletion finished.
                                        IconButton(onClick = {
                                            deletingMemberId = member.id
                                            isDeleted = false
                                            isDeletingSheetVisible = true
                                        }) {
                                            Icon(Icons.Default.Delete, contentDescription = null)
                                        }
                                    }
                                }
                            }
                        }
                        isLoading -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                        else -> {}
                    }
                }

                // The join-or-create button appears only for a demo team; the sheet it opens is
                // local UI state, not component state.
                if (teamInfo?.isDemo == true) {
                    PrimaryButton(
                        text = stringResource(R.string.teams_i_want_team),
                        onClick = { isTeamJoiningOrCreationVisible = true },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .navigationBarsPadding()
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }

                SnackbarHost(
                    hostState = mainSnackbarHost,
                    modifier = Modifier.align(Alignment.BottomCenter),
                ) { data -> Snackbar(snackbarData = data) }

                // Must use the same refreshing expression as the pull refresh state above, or the
                // indicator and the gesture state disagree about whether a refresh is running.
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

        DeleteMemberSheet(
            isVisible = isDeletingSheetVisible,
            onVisibilityChange = { isDeletingSheetVisible = it },
            isDeleted = isDeleted,
            onDelete = {
                deletingMemberId?.let { component.deleteMember(it) }
                isDeleted = true
            },
            onDismiss = {
                isDeletingSheetVisible = false
                component.refresh()
            },
            memberName = memberName,
        )
        LeaveTeamSheet(
            isVisible = isLeaveSheetVisible,
            onVisibilityChange = { isLeaveSheetVisible = it },
            onLeave = {
                isLeaveSheetVisible = false
                component.leaveTeam()
            },
        )
        TeamCreationContent(
            isVisible = isTeamCreationVisible,
            statusBar = disposableStatusBar,
            onCreate = { component.createTeam() },
            onClose = { component.closeCreation() },
            isLoading = isTeamInfoLoading,
        )
        FullscreenPopup {
            TeamsCodeRedeemSheet(
                codeStatus = redeemCodeState,
                teamInfo = teamInfo,
                statusBar = disposableStatusBar,
                onEnterCode = { component.redeemCode(it.toLong()) },
                onDismiss = { component.closeRedeem() },
            )
        }
        FullscreenPopup {
            TeamJoinContent(
                isVisible = isTeamJoinVisible,
                statusBar = disposableStatusBar,
                codeState = codeState,
                teamInfo = teamInfo,
                onClose = { component.closeJoining() },
                onMakeCode = { component.makeCode() },
            )
        }
        FullscreenPopup {
            TeamJoinOrCreateContent(
                isVisible = isTeamJoiningOrCreationVisible,
                statusBar = disposableStatusBar,
                onCreate = {
                    isTeamJoiningOrCreationVisible = false
                    component.openCreation()
                },
                onJoin = {
                    isTeamJoiningOrCreationVisible = false
                    component.openJoining()
                },
                onDismiss = { isTeamJoiningOrCreationVisible = false },
            )
        }
    }

    // While editing, back cancels edit mode instead of leaving the screen. The handler exists only
    // while edit mode is on.
    if (isEditMode) {
        BackHandler { isEditMode = false }
    }

    AvatarSelection(
        visible = isAvatarSelectionVisible,
        avatars = Constants.defaultAvatars,
        onSelect = { uri -> teamImageUri = uri },
        onDismiss = { isAvatarSelectionVisible = false },
    )
}

/**
 * A null id yields an empty string instead of a resource lookup.
 */
@Composable
private fun safeStringResource(id: Int?): String = id?.let { stringResource(it) } ?: ""
