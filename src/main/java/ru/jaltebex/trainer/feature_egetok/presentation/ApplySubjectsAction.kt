/*
 * Collects the current pager item and the subject selection into a single event for the component
 * when the apply button is pressed. It also passes along how to hide the filter sheet.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok

// Обработчик применения фильтра предметов
internal class ApplySubjectsAction(
  private val component: EgeTokComponent,
  private val pagerState: PagerState,
  private val egeToks: State<List<EgeTok>>,
  private val isFilterSheetVisible: MutableState<Boolean>
) : () -> Unit {
  override operator fun invoke() {
    // getOrNull gives null when the list is empty or the current page is past its end, so the
    // event may carry a null egeTok. Example: three items with currentPage 5 gives null.
    val egeTok = egeToks.value.getOrNull(pagerState.currentPage)
    // The sheet is not closed here; hiding is handed over as HideFilterSheetAction, so the
    // component decides when, or whether, to run it.
    component.onEvent(
      ApplySubjectSelection(
        egeTok = egeTok,
        hideSheet = HideFilterSheetAction(isFilterSheetVisible)
      )
    )
  }
}
