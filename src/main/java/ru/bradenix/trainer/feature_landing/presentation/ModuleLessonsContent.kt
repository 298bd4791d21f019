/*
 * Renders one module's lessons on a full-screen page and owns the flag that shows the demo-lesson
 * sheet. The flag is created here with rememberSaveable. The card click action sets it, the
 * sheet's dismiss action clears it, and its value controls whether the sheet is visible. Metrics,
 * the selected lesson state and the link handler are passed on unchanged to the card action and to
 * the button inside the sheet.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.AutoSizeText
import ru.bradenix.trainer.coreui.composables.HeaderSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.feature_landing.R
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * Draws the lessons of one module: a top bar, a scrollable list with one numbered card per
 * submodule, and a sheet that is shown when a card is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ModuleLessonsContent(
    module: LessonModule,
    selectedModuleIndex: MutableState<Int?>,
    metrics: Metrics,
    selectedLesson: State<LessonSelectionModel?>,
    modifier: Modifier,
    linkHandler: UriHandler,
) {
    // The outer column stacks the top bar, the scrolling list and the sheet, and the list takes
    // whatever height the bar leaves.
    Column {
        TopAppBar(
            title = { LessonModuleTitle(module) },
            navigationIcon = { LessonModuleItemButton(selectedModuleIndex) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.surfaceVariant),
        )
        // fadingEdges and verticalScroll share this state, so the fade is driven by the same
        // scroll offset the list uses.
        val scrollState = rememberScrollState()
        // rememberSaveable keeps the flag through recomposition and saved-state restoration, so an
        // open sheet stays open after, for example, a rotation.
        val showRedirectToFreeLessonSheet = rememberSaveable { ShowRedirectToFreeLessonSheetInit() }
        // Modifier order matters here. weight(1f) gives the list the height left under the top
        // bar. fadingEdges comes before verticalScroll, so it wraps the viewport rather than the
        // scrolled content. The padding comes after verticalScroll, so it scrolls with the content
        // instead of shrinking the viewport.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .fadingEdges(scrollState, isVertical = true)
                .verticalScroll(scrollState)
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One card is drawn per submodule, numbered from 1. An empty submodules list leaves
            // the column empty.
            module.submodules.forEachIndexed { index, submodule ->
                val number = index + 1
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Theme.colorScheme.background)
                        .clickable(onClick = OpenLessonOfCourseAction(metrics, selectedLesson, showRedirectToFreeLessonSheet))
                        .padding(8.dp),
                ) {
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Theme.colorScheme.primaryContainer)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label joins the one-based module number and the one-based card
                        // number. For example, selected index 2 and the fourth submodule give
                        // "3.4".
                        AutoSizeText(
                            text = "${selectedModuleIndex.value?.plus(1)}.$number",
                            color = Theme.colorScheme.onPrimaryContainer,
                            style = Theme.typography.displayMedium,
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // The 52 dp minimum matches the number box, so short titles stay
                        // vertically centred beside it. weight(1f) pushes the arrow to the end of
                        // the row.
                        Column(
                            modifier = Modifier.weight(1f).heightIn(min = 52.dp),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = stringResource(R.string.landing_lesson),
                                color = Theme.colorScheme.onBackground.copy(alpha = 0.8f),
                                style = Theme.typography.bodyMedium,
                            )
                            Spacer(Modifier.height(2.dp))
                            Text(text = submodule.name, fontWeight = FontWeight.SemiBold, style = Theme.typography.bodyLarge)
                        }
                        Spacer(Modifier.width(12.dp))
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Theme.colorScheme.outlineVariant,
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        }
        // The sheet is always composed. Only its visibility follows the flag.
        HeaderSheet(
            R.drawable.landing_demo_lesson_header,
            showRedirectToFreeLessonSheet.value,
            remember(showRedirectToFreeLessonSheet) { HideRedirectSheetAction(showRedirectToFreeLessonSheet) },
            R.string.landing_demo_lesson_title,
            R.string.landing_demo_lesson_subtitle,
        ) {
            // The caller's modifier is applied only to this button, not to the screen's root
            // column.
            RedirectToBotButton(modifier, metrics, selectedLesson, linkHandler)
        }
    }
}
