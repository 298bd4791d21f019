/*
 * Builds the subject filter sheet: a scrollable list of subjects with a checkbox each, and an
 * apply button laid over the bottom of the list. Subjects and the current selection come from the
 * component's flows; each tap sends ToggleSubject, and the button sends the apply event through
 * ApplySubjectsAction along with the current pager item.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.featuresubjects.presentation.components.SubjectItem

// Контент шторки выбора предметов: список предметов и кнопка применения поверх него
@Composable
internal fun ColumnScope.SubjectsFilterSheetContent(
  component: EgeTokComponent,
  pagerState: PagerState,
  egeToks: State<List<EgeTok>>,
  isFilterSheetVisible: MutableState<Boolean>,
) {
  // The Box stacks the button on top of the scrolling column instead of placing it below, so the
  // list scrolls behind it.
  Box {
    // The subject list is unwrapped here for the loop, while the selection stays a State so each
    // checkbox reads its .value itself.
    val subjects by component.subjects.collectAsState()
    val selectedSubjects = component.selectedSubjects.collectAsState()
    // Нижний отступ оставляет место под кнопку
    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(horizontal = 20.dp)
        .padding(top = 12.dp)
        .padding(bottom = 24.dp)
        .padding(bottom = PrimaryButtonDefaults.containerHeight)
        .navigationBarsPadding()
    ) {
      // Items are emitted in the flow's order; an empty list leaves only the padding and the
      // button.
      for (model in subjects) {
        // Tapping the row and tapping its checkbox send the same ToggleSubject event, so both flip
        // the same selection entry.
        SubjectItem(
          model,
          { component.onEvent(ToggleSubject(model)) },
          Modifier.fillMaxWidth(),
        ) {
          // Checked state comes from the component's selection, not from local checkbox state.
          SubjectCheckboxContent(model, selectedSubjects, component)
        }
      }
    }
    // A new ApplySubjectsAction is built on every recomposition; it reads the pager page only when
    // pressed, not when built.
    PrimaryButton(
      stringResource(R.string.egetok_subject_selection_done),
      ApplySubjectsAction(component, pagerState, egeToks, isFilterSheetVisible),
      Modifier
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .navigationBarsPadding()
        .padding(horizontal = 20.dp)
        .padding(bottom = 12.dp),
    )
  }
}
