/*
 * Shows a full-screen sheet for one AboutType inside a popup. The sheet rises from the bottom and
 * fades in while visible is true, and shows nothing while type is null. Its scrolling column holds
 * the shared content, and for the teachers type it adds a flow of tiles. The tiles and the card
 * laid over the sheet share the ordinal and show flags held here.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.metrica.LocalMetrics

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AboutTypePreview(
    visible: Boolean,
    onDismiss: () -> Unit,
    type: AboutType?,
    availableSubjects: List<SubjectModel>,
) {
    // Both values are read once from composition locals and passed down, so the content, the tap
    // handling and the card all use the same instances.
    val linkHandler = LocalUriHandler.current
    val metrics = LocalMetrics.current

    FullscreenPopup {
        // slideInVertically { it } starts the content offset by its own full height, so it rises
        // from below; the exit slides it back out by the same height.
        val enter = slideInVertically { it } + fadeIn()
        val exit = slideOutVertically { it } + fadeOut()
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxWidth(),
            enter = enter,
            exit = exit
        ) {
            // A null type leaves the animated container empty and remembers nothing below it. The
            // ordinal, card flag and list mode therefore start over when a non-null type comes
            // back.
            if (type != null) {
                // The teachers' tiles: the picked teacher's ordinal, whether the card shows, and
                // whether every teacher is listed or only those of the available subjects.
                val aboutSubjectDataOrdinal = remember { AboutSubjectDataOrdinalState() }
                val showAboutSubjectData = remember { mutableStateOf(false) }
                // Keyed on availableSubjects, so a new subject list builds a fresh state and
                // resets the list mode.
                val isShowAll = remember(availableSubjects) { IsShowAllState(availableSubjects)() }
                // derivedStateOf recomputes entries only when state read in its calculation
                // changes. The key rebuilds the derivation, with the isShowAll built for the same
                // list, whenever the subject list changes.
                val entries by remember(availableSubjects) {
                    derivedStateOf(AvailableAboutSubjectEntries(availableSubjects, isShowAll))
                }
                // Keyed on the card flag, so the running effect is cancelled and launched again
                // each time the card opens or closes.
                LaunchedEffect(showAboutSubjectData.value) {
                    AboutTypePreviewAutoHideEffect(showAboutSubjectData, aboutSubjectDataOrdinal)
                }
                Box {
                    // Full-screen sheet: the title, close button and header stack in a scrolling
                    // column, then (for the teachers) a tile per teacher.
                    Surface(Modifier.fillMaxSize()) {
                        Column(Modifier.verticalScroll(rememberScrollState()).statusBarsPadding()) {
                            AboutTypePreviewContent(onDismiss, type, metrics, linkHandler, availableSubjects)
                            // Only the teachers type gets tiles; the other types show just the
                            // shared content.
                            if (type == AboutType.Teachers) {
                                FlowRow(
                                    Modifier.padding(16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalArrangement = Arrangement.spacedBy(10.dp),
                                ) {
                                    AboutTypePreviewFlowRowContent(entries, aboutSubjectDataOrdinal, showAboutSubjectData, isShowAll)
                                }
                            }
                        }
                    }
                    // A teacher's card (video with mute and pause) over the sheet
                    AnimatedVisibility(
                        modifier = Modifier.fillMaxWidth(1f),
                        visible = showAboutSubjectData.value,
                        enter = fadeIn() + expandIn(),
                        exit = fadeOut() + shrinkOut()
                    ) {
                        // A null ordinal becomes -1, and getOrNull returns null for it as for any
                        // out-of-range index. With no teacher picked yet, the card gets null
                        // rather than throwing.
                        AnimatedAboutTypeContent(
                            AboutSubjectData.entries.getOrNull(aboutSubjectDataOrdinal.value ?: -1),
                            showAboutSubjectData, metrics, type, linkHandler,
                        )
                    }
                }
            }
        }
    }
}
