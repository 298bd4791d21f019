/*
 * Shows a modal sheet where the user chooses an avatar either from a grid of the given entries or
 * from the system photo picker, and reports the choice as a string through onAvatarPicked. A tap
 * on a grid entry only marks it in saveable local state, and the save button then commits that
 * mark. A photo from the picker is committed at once, without the save button. Both commit paths
 * call onAvatarPicked first and then onDismiss, while the close icon and system back only call
 * onDismiss. The caller owns visibility and must set visible to false in onDismiss for the sheet
 * to close.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.ModalSheet
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

/**
 * The opt-in is needed for TopAppBar. Each entry is passed as the model to Picture, and
 * onAvatarPicked receives either one of those entries or the string form of a picked content URI.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarSelection(
    visible: Boolean,
    entries: List<String>,
    onAvatarPicked: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The caller controls visibility: the sheet stands only while visible, and a swipe down or a
    // tap on the scrim dismisses it. The content fades and slides in.
    ModalSheet(visible = visible, onVisibleChange = { if (!it) onDismiss() }) {
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxSize(),
            visible = visible,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // Holds the grid entry that is currently highlighted. It starts empty, so the save
            // button stays disabled until an entry is tapped, and rememberSaveable keeps the mark
            // across configuration changes.
            var tempUri by rememberSaveable {
                mutableStateOf("")
            }
            // Read here so that the tap detector below can clear focus from whatever element holds
            // it.
            val focusManager = LocalFocusManager.current
            // The launcher is registered during composition. A null uri means the picker was
            // closed without a choice, so nothing is reported and the sheet stays open.
            val imageUriPicker =
                rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                    if (uri != null) {
                        onAvatarPicked(uri.toString())
                        onDismiss()
                    }
                }
            // Limits the picker to images only. Only the add tile at the end of the grid calls it.
            val pickImage = {
                imageUriPicker.launch(
                    PickVisualMediaRequest(
                        mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
            // Taps that reach the background clear focus. The Unit key means the gesture detector
            // is never restarted on recomposition.
            Column(
                Modifier
                    .fillMaxSize()
                    .background(Theme.colorScheme.background)
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                focusManager.clearFocus()
                            }
                        )
                    }
            ) {
                // The close icon dismisses without reporting anything. It has no content
                // description, so screen readers give it no label.
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.teams_new_team_avatar)
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = onDismiss
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                            )
                        }
                    }
                )
                // The weight lets this column fill the height under the top bar. The navigation
                // bar and keyboard paddings keep the save button clear of both.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                        .navigationBarsPadding()
                        .imePadding()
                ) {
                    // The grid has three fixed columns, with the entries first and one add tile
                    // last. For example, with 4 entries, indices 0 to 2 fill the first row and
                    // index 3 starts the second, so the add tile lands in the middle of the second
                    // row.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(entries) {
                            // For the selected entry the border animates to primary, and for every
                            // other entry it fades to transparent.
                            val borderColor by animateColorAsState(
                                targetValue = if (it == tempUri) Theme.colorScheme.primary
                                else Color.Transparent
                            )
                            // This ring sits under the primary ring. The 6dp ring is drawn first
                            // and the 3dp primary ring covers its outer half, so a selected tile
                            // shows a primary ring, then a 3dp gap in the background color before
                            // the image.
                            val backgroundColor by animateColorAsState(
                                targetValue = if (it == tempUri) Theme.colorScheme.background
                                else Color.Transparent
                            )
                            // Clipping after the borders keeps them whole while confining the
                            // ripple to the circle. A tap only moves the mark, and tapping the
                            // marked entry again does not clear it.
                            Picture(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .border(
                                        width = 3.dp,
                                        shape = CircleShape,
                                        color = borderColor
                                    )
                                    .border(
                                        width = 6.dp,
                                        shape = CircleShape,
                                        color = backgroundColor
                                    )
                                    .clip(CircleShape)
                                    .clickable(
                                        onClick = { tempUri = it }
                                    ),
                                model = it,
                                shape = CircleShape
                            )
                        }

                        // This tile never becomes the mark. It opens the photo picker, whose
                        // result bypasses the save button.
                        item {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f)
                                    .clip(CircleShape)
                                    .background(Theme.colorScheme.primaryContainer)
                                    .clickable(
                                        onClick = pickImage
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    modifier = Modifier.size(28.dp),
                                    imageVector = Icons.Default.Add,
                                    contentDescription = null,
                                    tint = Theme.colorScheme.onPrimaryContainer
                                )
                            }
                        }
                    }
                    // Takes the height left over below the grid, which pushes the save button to
                    // the bottom.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    // Commits the marked grid entry and then dismisses. A photo from the picker
                    // never passes through here.
                    PrimaryButton(
                        text = stringResource(R.string.teams_save),
                        onClick = {
                            onAvatarPicked(tempUri)
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = tempUri.isNotEmpty()
                    )
                }
            }

            // System back dismisses without reporting a choice. The handler exists only while the
            // animated content is composed.
            BackHandler(
                onBack = onDismiss,
            )
        }
    }
}
