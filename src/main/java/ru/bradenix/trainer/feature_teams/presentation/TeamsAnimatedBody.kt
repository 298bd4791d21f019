/*
 * Renders the teams screen body inside an animated content transition. It chooses one of three
 * layouts: a loading spinner, the team list, or a landing screen for users with no team. The class
 * holds state holders and collaborators that are captured at construction. invoke passes all of
 * them unchanged to TeamsLazyListContent, so list items read and write the same MutableState
 * objects the caller owns. The no-team layout uses only the component, which it wraps in
 * JoinTeamClickHandler and CreateTeamClickHandler for its two banners.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.CoroutineScope

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.linearGradient
import ru.bradenix.trainer.coreui.composables.primaryDefault
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo

/**
 * Lambda используемая в TeamsContent для AnimatedContent.
 */
internal class TeamsAnimatedBody(
    private val listState: LazyListState,
    private val teamInfoDelegate: State<TeamInfo?>,
    private val teamImageUriDelegate: MutableState<String>,
    private val isEditModeDelegate: MutableState<Boolean>,
    private val teamNameDelegate: MutableState<String>,
    private val isAvatarSelectionVisibleDelegate: MutableState<Boolean>,
    private val component: TeamsComponent,
    private val isTeamJoiningOrCreationVisibleDelegate: MutableState<Boolean>,
    private val metrics: Metrics,
    private val scope: CoroutineScope,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
    private val isPushSendingDelegate: State<Boolean>,
    private val userDelegate: State<UserInfoModel?>,
    private val isDeletedDelegate: MutableState<Boolean>,
    private val deletingMemberIdDelegate: MutableState<Int?>,
    private val isDeletingSheetVisibleDelegate: MutableState<Boolean>,
) {
    /**
     * Показывает загрузку, список команды или экран без команды.
     */
    @Composable
    operator fun invoke(
        it: AnimatedContentScope,
        teams: Pair<Boolean, Boolean>,
    ) {
        // The pair is read as (hasTeams, isLoading). Loading is checked first, so the spinner wins
        // even when teams already exist.
        val hasTeams = teams.first
        // Neither flag depends on teamInfo. A pair of (false, false) shows the no-team screen even
        // when team info is already loaded.
        val isLoading = teams.second
        // Read once, so the null check below and the value handed to the list are the same
        // snapshot.
        val teamInfo = teamInfoDelegate.value
        // Every branch fills the whole available size, so the animated transition always swaps one
        // full-screen layout for another.
        if (isLoading) {
            // The Box only centres the spinner. It handles no input and shows no team data.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Centred by the full-size Box while the team state is loading.
                CircularProgressIndicator()
            }
        } else if (hasTeams && teamInfo != null) {
            // The list appears only when teams exist and team info is non-null. If hasTeams is
            // true but the info is still null, the no-team screen below is shown.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = listState,
                contentPadding = with(PaddingUtils) {
                    // The plus between PaddingValues comes from PaddingUtils, brought into scope
                    // by with. The demo check reads teamInfoDelegate again instead of the local
                    // teamInfo. For a demo team with a 24dp status bar, the padding is 40dp at the
                    // top, 16dp at the sides and 16dp plus the button container height at the
                    // bottom.
                    PaddingValues(16.dp) +
                        WindowInsets.statusBars.asPaddingValues() +
                    if (teamInfoDelegate.value?.isDemo == true) {
                        // Demo teams get extra bottom space equal to the primary button's
                        // container height. Other teams get nothing extra.
                        PaddingValues(bottom = PrimaryButtonDefaults.ContainerHeight)
                    } else {
                        // No extra space, so the padding is just 16dp plus the status bar inset.
                        // For example, a 24dp status bar gives 40dp at the top.
                        PaddingValues()
                    }
                },
                horizontalAlignment = Alignment.CenterHorizontally,
                content = TeamsLazyListContent(
                    info = teamInfo,
                    teamImageUriState = teamImageUriDelegate,
                    isEditModeState = isEditModeDelegate,
                    teamNameState = teamNameDelegate,
                    isAvatarSelectionVisibleState = isAvatarSelectionVisibleDelegate,
                    component = component,
                    isTeamJoiningOrCreationVisibleState = isTeamJoiningOrCreationVisibleDelegate,
                    metrics = metrics,
                    scope = scope,
                    mainSnackbarHost = mainSnackbarHost,
                    context = context,
                    isPushSendingState = isPushSendingDelegate,
                    userState = userDelegate,
                    teamInfoState = teamInfoDelegate,
                    isDeletedState = isDeletedDelegate,
                    deletingMemberIdState = deletingMemberIdDelegate,
                    isDeletingSheetVisibleState = isDeletingSheetVisibleDelegate,
                )
            )
        } else {
            // Modifier order matters here. The gradient is drawn before scrolling, so it fills the
            // whole screen. Status bar and content padding come after verticalScroll, so they
            // scroll with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .linearGradient(
                        arrayOf(0.0f to Color(0xFF08C4FF), 0.5f to Theme.colorScheme.primaryDefault),
                        angle = 300f
                    )
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(
                        top = 56.dp,
                        bottom = 16.dp,
                        start = 16.dp,
                        end = 16.dp
                    )
            ) {
                // Color.Unspecified takes the colour from the style or the surrounding content
                // colour instead of forcing one.
                Text(
                    text = stringResource(R.string.teams_no_teams_title),
                    style = Theme.typography.headlineMedium,
                    color = Color.Unspecified,
                )

                // Vertical gaps are 12, 8, 32 and 16dp between the blocks, top to bottom.
                Spacer(modifier = Modifier.height(12.dp))

                // The two subtitles share one style and override titleLarge's size with 18sp and
                // its weight with Medium. Change both together, or the two lines will no longer
                // match.
                Text(
                    text = stringResource(R.string.teams_no_teams_sub1),
                    style = Theme.typography.titleLarge,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Unspecified,
                )

                // The 8dp gap between the two subtitles is smaller than the 12dp gap under the
                // headline, so the subtitles read as one group.
                Spacer(modifier = Modifier.height(8.dp))

                // This subtitle repeats the previous Text's styling and differs only in its string
                // resource.
                Text(
                    text = stringResource(R.string.teams_no_teams_sub2),
                    style = Theme.typography.titleLarge,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Unspecified,
                )

                // The 32dp gap is the largest on the screen and separates the text block from the
                // action banners.
                Spacer(modifier = Modifier.height(32.dp))

                // The join banner only forwards to JoinTeamClickHandler, which reports to the
                // component. This screen's own sheet flags are left alone.
                Banner(
                    R.drawable.teams_button_join,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp)),
                    true,
                    onClick = JoinTeamClickHandler(component)
                )

                // The 16dp gap between the join and create banners matches the Column's side
                // padding.
                Spacer(modifier = Modifier.height(16.dp))

                // The create banner works like the join one, but goes through
                // CreateTeamClickHandler.
                Banner(
                    R.drawable.teams_button_create,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp)),
                    true,
                    onClick = CreateTeamClickHandler(component)
                )
            }
        }
    }
}
