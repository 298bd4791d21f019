/*
 * Renders the two rows of a bookmarked task's options menu: the first removes the bookmark and the
 * second shares the task as text. Each row sets the shared show-options flag to false before its
 * action, so the menu closes either way. Removal is sent to the bookmarks component as an event
 * carrying the task. Sharing is done locally through the Android context. The subject type used in
 * the share text is only read when the share row is tapped.
 */
package ru.bradenix.trainer.featurebookmarks.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.shareText
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel

internal class TaskOptionsMenuContent(
    private val task: TaskModel,
    private val component: BookmarksComponent,
    private val showOptionsDelegate: MutableState<Boolean>,
) {

    /**
     * Reads the derived subject state's current value inside the click handler rather than during
     * composition.
     */
    private fun readSubjectType(subjectType: State<out SubjectType>): SubjectType =
        subjectType.value


    /**
     * Lays out the remove row and then the share row. The subject lookup is remembered per task,
     * so recomposing with the same task reuses it.
     */
    @Composable
    fun invoke(
        dropdownMenuScope: ColumnScope,
    ) {
        // Tasks without a subject fall back to subject id 0
        val subjectType =
            remember(task) { derivedStateOf { SubjectType.get(task.subject?.id ?: 0) } }
        // Captured here because the click lambdas are not composable and cannot read composition
        // locals themselves.
        val context =
            LocalContext.current
        Row(
            modifier = Modifier
                .clickable {
                    // Closes the menu before the removal event, so the menu is hidden whatever the
                    // component does next.
                    this@TaskOptionsMenuContent.showOptionsDelegate.value = false
                    this@TaskOptionsMenuContent.component.onEvent ( BookmarksEvent.OnRemoveBookmark( this@TaskOptionsMenuContent.task))
                }
                .padding(8.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description lets accessibility services skip the icon, since the text
            // beside it carries the label.
            Icon(
                painter = painterResource ( CoreUiResources.drawable.ic_bookmark_filled),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource ( ru.bradenix.trainer.featurebookmarks.R.string.bookmarks_remove),
                style = Theme.typography.bodyLarge,
            )
        }
        Row(
            modifier = Modifier
                .clickable {
                    this@TaskOptionsMenuContent.showOptionsDelegate.value = false
                    // taskNumberFipi, the subject's subjectNameRuForText and the task id are
                    // passed as positional format arguments. Their order must match the
                    // placeholders in train_sharing_text.
                    val shareText =
                        context.getString(
                            R.string.train_sharing_text,
                            this@TaskOptionsMenuContent.task.taskNumberFipi,
                            readSubjectType(subjectType).subjectNameRuForText,
                            this@TaskOptionsMenuContent.task.id,
                        )
                    context.shareText (shareText)
                }
                .padding(8.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource ( CoreUiResources.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource ( R.string.train_share_task),
                style = Theme.typography.bodyLarge,
            )
        }
    }
}
