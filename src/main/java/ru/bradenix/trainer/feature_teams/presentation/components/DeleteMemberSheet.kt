/*
 * Shows a bottom sheet that asks the user to confirm removing a team member, then switches in
 * place to a result view once the caller reports the removal. The sheet holds no state of its own.
 * Visibility, the deleted flag and every action come from the caller, and each button only
 * forwards to onVisibleChange, onDelete or onUpdateInviteCode. The same two buttons change meaning
 * between the two states, so the result view appears only after the caller sets isDeleted to true,
 * typically after handling onDelete.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

/**
 * The visible and onVisibleChange arguments go straight to SimpleSheet, while isDeleted picks
 * every image, text and button action below. memberName is used only as the format argument of the
 * two title strings.
 */
@Composable
internal fun DeleteMemberSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    isDeleted: Boolean,
    onDelete: () -> Unit,
    onUpdateInviteCode: () -> Unit,
    memberName: String,
) {
    // SimpleSheet receives two slots: a title row that holds just the close control, and a content
    // column that switches between the confirm view and the result view.
    SimpleSheet(
        visible = visible,
        onVisibleChange = onVisibleChange,
        title = {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted spacer takes all leftover width in the row, which pushes the close
                // button to its end.
                Spacer(modifier = Modifier.weight(1f).padding(top = 4.dp))
                // Close button in the top-right corner of the sheet
                Box(
                    modifier =
                        Modifier
                            .padding(start = 16.dp)
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f), RectangleShape)
                            .clickable(onClick = { onVisibleChange(false) }),
                    contentAlignment = Alignment.Center,
                ) {
                    // The surrounding Box handles the click and centres this 24dp icon inside its
                    // 30dp circle, so the icon itself has no click handler.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                    )
                }
            }
        },
        content = {
            AnimatedContent(targetState = isDeleted) { isDeleted ->
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth(fraction = 1f)
                            .padding(horizontal = 20.dp)
                            .padding(bottom = 20.dp)
                            .navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This isDeleted is the AnimatedContent lambda parameter, which shadows the
                    // function argument. While a transition runs, the outgoing copy keeps
                    // rendering the old state and the incoming copy renders the new one, so each
                    // copy picks its own image and texts.
                    val model =
                        if (isDeleted) {
                            R.drawable.settings_large_gray
                        } else {
                            R.drawable.settings_large
                        }
                    // The drawable resource id is passed as the Coil model, and the image is sized
                    // to 40% of the column width.
                    AsyncImage(
                        model = model,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(fraction = 0.4f),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // In both states the member name is inserted into the title text, for example
                    // a confirm title or a deleted title that names the member.
                    val title: String =
                        if (isDeleted) {
                            stringResource(R.string.teams_member_deleted_title, memberName)
                        } else {
                            stringResource(R.string.teams_delete_member_title, memberName)
                        }
                    Text(
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        text = title,
                        style = Theme.typography.titleMedium,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Unlike the title, neither subtitle takes a format argument.
                    val subtitle: String =
                        if (isDeleted) {
                            stringResource(R.string.teams_member_deleted_subtitle)
                        } else {
                            stringResource(R.string.teams_delete_member_subtitle)
                        }
                    Text(
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        text = subtitle,
                        style = Theme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // The primary button label is "update invite code" after deletion, and
                    // "cancel" while the user is still confirming.
                    val primaryText: String =
                        stringResource(
                            if (isDeleted) R.string.teams_update_invite_code
                            else R.string.teams_cancel,
                        )
                    // This onClick follows the label choice. In the confirm state it closes the
                    // sheet without deleting. In the deleted state it calls onUpdateInviteCode and
                    // leaves the sheet open, so whether it closes is up to the caller.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        onClick = {
                            if (isDeleted) {
                                onUpdateInviteCode()
                            } else {
                                onVisibleChange(false)
                            }
                        },
                        text = primaryText,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The labels are the reverse of the primary button's: "delete" before removal
                    // and "close" after it.
                    val secondaryText: String =
                        stringResource(
                            if (isDeleted) R.string.teams_close
                            else R.string.teams_delete,
                        )
                    // In the confirm state this button is the destructive action, so its text uses
                    // the incorrect colour. After deletion it only closes the sheet and uses the
                    // normal onBackground colour. The transparent container and outline border
                    // apply in both states.
                    SecondaryButton(
                        modifier = Modifier.fillMaxWidth(fraction = 1f),
                        onClick = {
                            if (isDeleted) {
                                onVisibleChange(false)
                            } else {
                                onDelete()
                            }
                        },
                        text = secondaryText,
                        colors =
                            SecondaryButtonDefaults.colors.copy(
                                containerColor = Color.Transparent,
                                contentColor =
                                    if (isDeleted) Theme.colorScheme.onBackground
                                    else Theme.colorScheme.incorrect,
                            ),
                        border = BorderStroke(1.dp, Theme.colorScheme.outline),
                    )
                }
            }
        },
    )
}
