/*
 * Builds the team screen as a lazy list with these items in order: a header, a demo notice for
 * demo teams, an actions row, a block drawn by TeamInfoContent, and a members card. The list
 * builder keeps the screen's shared state holders and passes them to private composables. Those
 * composables read the holders to switch between view mode and edit mode, and write to them to
 * open the avatar picker or the member-deletion sheet. Taps become TeamsComponent events, sent
 * either directly or through small action objects. In the members card, only the creator sees an
 * add-members row, and edit mode adds a menu button to every member except the owner.
 */
package ru.bradenix.trainer.feature_teams.presentation

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.res.pluralStringResource
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.themedModifier
import ru.bradenix.trainer.feature_teams.R
import ru.bradenix.trainer.feature_teams.domain.TeamInfo
import ru.bradenix.trainer.coredomain.UserInfoModel

/**
 * Holds the team snapshot and every state holder once, so the list content can be passed around as
 * a plain function. Most rows read the fixed info, but the member click check reads teamInfoState
 * live.
 */
internal class TeamsLazyListContent(
    private val info: TeamInfo,
    private val teamImageUriState: MutableState<String>,
    private val isEditModeState: MutableState<Boolean>,
    private val teamNameState: MutableState<String>,
    private val isAvatarSelectionVisibleState: MutableState<Boolean>,
    private val component: TeamsComponent,
    private val isTeamJoiningOrCreationVisibleState: MutableState<Boolean>,
    private val metrics: Metrics,
    private val scope: CoroutineScope,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
    private val isPushSendingState: State<Boolean>,
    private val userState: State<UserInfoModel?>,
    private val teamInfoState: State<TeamInfo?>,
    private val isDeletedState: MutableState<Boolean>,
    private val deletingMemberIdState: MutableState<Int?>,
    private val isDeletingSheetVisibleState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Each listScope.item call adds one entry in call order. The demo notice is added only when
     * info.isDemo is true, so the list has four or five items.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item {
            TeamHeaderItem(
                imageUri = teamImageUriState,
                isEditMode = isEditModeState,
                info = info,
                teamNameState = teamNameState,
            )
        }
        if (info.isDemo) {
            listScope.item { DemoTeamNotice() }
        }
        listScope.item {
            TeamActionsItem(
                isEditMode = isEditModeState,
                isAvatarSelectionVisibleState = isAvatarSelectionVisibleState,
                teamNameState = teamNameState,
                component = component,
                info = info,
            )
        }
        listScope.item {
            TeamJoinCreateItem(
                isEditModeState = isEditModeState,
                isTeamJoiningOrCreationVisibleState = isTeamJoiningOrCreationVisibleState,
                info = info,
                metrics = metrics,
                component = component,
                scope = scope,
                mainSnackbarHost = mainSnackbarHost,
                context = context,
                isPushSendingState = isPushSendingState,
            )
        }
        // The members card is a themed, padded column holding the optional add-members row and
        // then one row per member, with dividers between rows.
        listScope.item {
            Column(
                Theme.themedModifier(Modifier.fillMaxWidth())
                    .background(Theme.colorScheme.background)
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Dividers are drawn only between rows, never after the last one, so the card
                // doesn't end with a line.
                val divider: @Composable () -> Unit = { HorizontalDivider() }
                // Reading userState.value inside the item makes the card recompose when the user
                // changes, which updates the creator check.
                val isCurrentUserCreator = info.isCreator(userState.value)
                if (isCurrentUserCreator) {
                    Row(Modifier
                        .fillMaxWidth()
                        .clip(Theme.shapes.medium)
                        .clickable(onClick = { component.onEvent(TeamsEvent.OnWantAddMembers) })
                        .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Add,
                            contentDescription = null,
                            modifier = Modifier.size(28.dp),
                            tint = Theme.colorScheme.primary,
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Text(
                            text = stringResource(R.string.teams_add_members),
                            color = Theme.colorScheme.primary,
                            style = Theme.typography.bodyLarge,
                        )
                    }
                    // Separates the add-members row from the first member. With no members,
                    // nothing follows the row, so no divider is drawn.
                    if (info.members.isNotEmpty()) divider()
                }
                info.members.forEachIndexed { index, member ->
                    val isCurrentMemberOwner = member == info.owner
                    // The current user's own row never gets a click handler. When there is no
                    // user, the left side of the comparison is null.
                    val isCurrentUser = userState.value?.id == member.id
                    Row(Modifier
                            .fillMaxWidth()
                            .clip(CircleShape)
                            // Other members can be opened only in a real (non-demo) team
                            .then(
                                other = Modifier.takeIf(
                                    predicate = {
                                        !isCurrentUser && teamInfoState.value?.isDemo == false
                                    },
                                )?.let {
                                    // takeIf gives back Modifier only when the predicate holds,
                                    // and let then swaps in a clickable that opens that member's
                                    // info. Otherwise the plain Modifier adds nothing. A null team
                                    // state fails the check, because null == false is false.
                                    Modifier.clickable(
                                        onClick = { component.onEvent(TeamsEvent.OnOpenMemberInfo(member)) },
                                    )
                                } ?: Modifier,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The empty loading slot draws nothing while the avatar loads.
                        Picture(
                            modifier = Modifier.size(40.dp),
                            model = member.avatar,
                            shape = CircleShape,
                            loading = {},
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Column(
                            modifier = Modifier.weight(
                                weight = 1.0F,
                                fill = true,
                            ),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = "${member.name} ${member.surname}",
                                style = Theme.typography.bodyLarge,
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            // An empty lastTrained becomes null, which shows the not-trained text.
                            // Any non-empty value is appended after the trained label and a single
                            // space.
                            val trainedDate = member.lastTrained.takeIf(predicate = String::isNotEmpty)
                            val trained = trainedDate?.let { string ->
                                buildString {
                                    append(
                                        stringResource(R.string.teams_trained),
                                    )
                                    append(" ")
                                    append(string)
                                }
                            } ?: stringResource(R.string.teams_not_trained_yet)
                            Text(
                                text = trained,
                                color = Theme.colorScheme.outlineVariant,
                                style = Theme.typography.bodyMedium,
                            )
                        }
                        // Reading the edit flag here ties the menu button to edit mode, and
                        // AnimatedVisibility animates the button in and out when the mode changes.
                        val isEdit = isEditModeState.value
                        AnimatedVisibility(
                            visible = isEdit && !isCurrentMemberOwner,
                        ) {
                            // remember, keyed on the member and the three states, keeps the same
                            // lambda across recompositions, so IconButton gets a stable onClick. A
                            // different member gets a new lambda.
                            val onMoreClick = remember(
                                isDeletedState,
                                deletingMemberIdState,
                                member,
                                isDeletingSheetVisibleState,
                            ) {
                                {
                                    // Prepares the deletion sheet in order: reset the deleted
                                    // flag, record which member is targeted, then show the sheet.
                                    // When the sheet appears, its target is already set.
                                    isDeletedState.value = false
                                    deletingMemberIdState.value = member.id
                                    isDeletingSheetVisibleState.value = true
                                }
                            }
                            IconButton(
                                onClick = onMoreClick,
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                ),
                            ) {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = null,
                                )
                            }
                        }
                    }

                    // Skips the divider after the last member. lastIndex is -1 for an empty list,
                    // but then the loop body never runs.
                    if (index != info.members.lastIndex) divider()
                }
            }
        }
    }
}

/** The team's avatar and name (a name field in edit mode) with its member count. */
@Composable
private fun TeamHeaderItem(imageUri: MutableState<String>, isEditMode: MutableState<Boolean>, info: TeamInfo, teamNameState: MutableState<String>) {
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // An empty picked URI falls back to the team's stored image, so a chosen avatar replaces
        // the stored one in the header.
        Picture(
            model = imageUri.value.ifEmpty { info.image },
            modifier = Modifier.size(96.dp),
            shape = CircleShape,
        )
        Spacer(Modifier.height(12.dp))
        // In edit mode the field edits teamNameState, not info.name, so the header shows the
        // pending name only while editing.
        if (isEditMode.value) {
            OutlinedTextField(
                value = teamNameState.value,
                onValueChange = { teamNameState.value = it },
                label = { Text(stringResource(R.string.teams_new_team_hint)) },
                singleLine = true,
            )
        } else {
            Text(text = info.name, style = Theme.typography.headlineSmall)
        }
        Spacer(Modifier.height(4.dp))
        // The member count is passed twice: once to choose the plural form and once as the format
        // argument that fills the number into the text.
        Text(
            text = pluralStringResource(R.plurals.teams_members_count, info.members.size, info.members.size),
            color = Theme.colorScheme.outlineVariant,
            style = Theme.typography.bodyMedium,
        )
    }
}

/** The notice over a demo team: it is an example until the user has a team of their own. */
@Composable
private fun DemoTeamNotice() {
    // The bottom padding comes before background, so that gap stays outside the coloured card,
    // while the trailing padding spaces the text inside it.
    Column(Theme.themedModifier(Modifier.fillMaxWidth().padding(bottom = 16.dp)).background(Theme.colorScheme.background).padding(16.dp)) {
        Text(stringResource(R.string.teams_demo_team_title), style = Theme.typography.titleMedium)
        Spacer(Modifier.height(4.dp))
        Text(stringResource(R.string.teams_demo_team_subtitle), color = Theme.colorScheme.outlineVariant)
    }
}

/** The avatar change in edit mode, otherwise the team's rating place and points tiles. */
@Composable
private fun TeamActionsItem(
    isEditMode: MutableState<Boolean>,
    isAvatarSelectionVisibleState: MutableState<Boolean>,
    teamNameState: MutableState<String>,
    component: TeamsComponent,
    info: TeamInfo,
) {
    // Edit mode replaces the two tiles with a single button that opens the avatar picker through
    // isAvatarSelectionVisibleState.
    if (isEditMode.value) {
        SecondaryButton(
            text = stringResource(R.string.teams_change_avatar),
            onClick = ShowAvatarSelectionAction(isAvatarSelectionVisibleState),
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        )
    } else {
        Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Each tile is a triple of a title resource, a value shown with toString, and a click
            // action. weight(1f) on both tiles gives them equal widths inside the spaced row.
            listOf(
                Triple(R.string.teams_rating_pos, info.ratingPosition, OpenGlobalRatingAction(component)),
                Triple(R.string.teams_points_count, info.pointsCount, OpenPointsRatingAction(component)),
            ).forEach { (title, value, onClick) ->
                Column(
                    Theme.themedModifier(Modifier.weight(1f)).background(Theme.colorScheme.background)
                        .clickable(onClick = onClick).padding(16.dp)
                ) {
                    Text(stringResource(title), color = Theme.colorScheme.outlineVariant, style = Theme.typography.bodyMedium)
                    Text(value.toString(), style = Theme.typography.headlineSmall)
                }
            }
        }
    }
}

/** The team push block of a real team (a demo team offers joining or creating one instead). */
@Composable
private fun TeamJoinCreateItem(
    isEditModeState: MutableState<Boolean>,
    isTeamJoiningOrCreationVisibleState: MutableState<Boolean>,
    info: TeamInfo,
    metrics: Metrics,
    component: TeamsComponent,
    scope: CoroutineScope,
    mainSnackbarHost: SnackbarHostState,
    context: Context,
    isPushSendingState: State<Boolean>,
) {
    // Outside edit mode, TeamInfoContent draws this block. In edit mode the item stays in the list
    // but renders nothing.
    if (!isEditModeState.value) {
        TeamInfoContent(isTeamJoiningOrCreationVisibleState, info, metrics, component, scope, mainSnackbarHost, context, isPushSendingState)
    }
}
