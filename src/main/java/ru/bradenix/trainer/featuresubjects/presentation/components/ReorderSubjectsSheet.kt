/*
 * Shows a sheet in which the user drags subjects into a new order, keeping the working order in
 * local state and handing it to onSubjectsReorder only when the check button is pressed. The list
 * is a LazyColumn tied to a reorderable state whose onMove callback rewrites that local list, so
 * each drag step recomposes the rows in their new positions. The close button calls only
 * onDismiss, and the local list is remembered per value of visible, so each showing of the sheet
 * starts again from currentSubjects.
 */
package ru.bradenix.trainer.featuresubjects.presentation.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.extension.PaddingUtils.plus
import ru.bradenix.trainer.featuresubjects.R
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun ReorderSubjectsSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    currentSubjects: List<SubjectModel>,
    onSubjectsReorder: (List<SubjectModel>) -> Unit
) {
    // The local order is reset whenever the sheet is shown or hidden
    val data = remember(visible) { mutableStateOf(currentSubjects) }
    // One list state is shared by the LazyColumn and the reorderable state, which reads it to find
    // which item is under the drag; both must get this same instance.
    val lazyListState = rememberLazyListState()

    // from and to are the positions of the moved item in the current list.
    val reorderableLazyColumnState = rememberReorderableLazyListState(
        lazyListState = lazyListState,
        onMove = { from, to ->
            data.value = data.value.toMutableList().apply {
                // A copy is edited and assigned back so that the state sees a new value and
                // recomposes. For example, with [A, B, C] and a move from 0 to 2, removeAt(0)
                // returns A and leaves [B, C], then add(2, A) gives [B, C, A].
                add(to.index, removeAt(from.index))
            }
        }
    )

    // onVisibleChange does nothing here, so the sheet is shown or hidden only by the caller
    // changing visible, for instance in response to onDismiss.
    SimpleSheet(
        visible = visible,
        onVisibleChange = { },
        containerColor = MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp),
        title = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Close button: it calls only onDismiss, so the reordered list is never passed on
                // and is replaced when visible changes.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.primary.copy(alpha = 0.2f))
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Theme.colorScheme.primary.copy(alpha = 0.8f),
                        modifier = Modifier.size(18.dp)
                    )
                }

                // weight(1f) gives the title all the width left over, which keeps the two buttons
                // at the ends of the row.
                Text(
                    text = stringResource(R.string.subjects_edit_sheet_title),
                    color = Theme.colorScheme.onBackground,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.bodyLarge,
                    modifier = Modifier
                        .weight(1f)
                )

                // Confirm button: it reports the current local order first and only then dismisses
                // the sheet.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.primary)
                        .clickable(onClick = { onSubjectsReorder(data.value); onDismiss() }),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = Theme.colorScheme.onPrimary,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        },
    ) {
        // The navigation bar inset is added to the 16dp padding, so the last subject can scroll
        // clear of the system bar.
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(16.dp).plus(WindowInsets.navigationBars.asPaddingValues()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys must be unique subject ids, because LazyColumn rejects duplicate keys and
            // ReorderableItem below finds its item by the same key.
            items(data.value, key = { it.id }) { subject ->
                ReorderableItem(reorderableLazyColumnState, key = subject.id) { isDragging ->
                    val elevation by animateDpAsState(if (isDragging) 16.dp else 0.dp)
                    // Both animated values go from 0dp to 16dp while the item is dragged: one sets
                    // the shadow and this one sets the surface tint.
                    val colorElevation by animateDpAsState(if (isDragging) 16.dp else 0.dp)
                    // The whole row gets the shadow modifier, but only the element given
                    // draggableHandle starts a drag.
                    SubjectItem(
                        subject,
                        null,
                        Modifier
                            .fillMaxWidth()
                            .shadow(elevation, Theme.shapes.midLarge),
                        Modifier.draggableHandle(),
                        MaterialTheme.colorScheme.surfaceColorAtElevation(colorElevation)
                    )
                }
            }
        }
    }
}
