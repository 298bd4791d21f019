/*
 * Checkbox for one subject row, checked when the component's current selection contains that
 * subject.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox

// Checkbox в панели выбора предметов
@Composable
internal fun RowScope.SubjectCheckboxContent(
  subject: SubjectModel,
  selectedSubjects: State<List<SubjectModel>>,
  component: EgeTokComponent,
) {
  // contains compares with SubjectModel equality. The new checked value passed to the callback is
  // ignored, and a toggle is sent instead, so the shown state changes only once the selection flow
  // updates.
  EnhancedCheckbox(
    checked = selectedSubjects.value.contains(subject),
    onCheckedChange = { component.onEvent(ToggleSubject(subject)) }
  )
}
