/*
 * Lays out one lesson's modules as a top app bar with the subject title and a back arrow, then a
 * scrolling column with the subject's teacher banner and one clickable card per module. The
 * subject type state chooses the title and the banner, and the lesson supplies the modules. Taps
 * write back into the shared selection states. The back arrow sets the selected lesson index to
 * null. A card tap goes through OpenModuleOfCourseAction, which sends a metrics event and stores
 * that card's module index.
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_landing.R
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel

/**
 * The opt-in covers the Material 3 top app bar APIs used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LessonModulesContent(
    typeState: State<SubjectType>,
    selectedLessonIndexState: MutableState<Int?>,
    lesson: LessonSelectionModel,
    metrics: Metrics,
    selectedLessonState: State<LessonSelectionModel?>,
    selectedModuleIndexState: MutableState<Int?>,
) {
    Column {
        // SubjectTitleText fills the title slot, so it must be a composable lambda, and it
        // receives the state object rather than its current value.
        TopAppBar(
            title = SubjectTitleText(typeState),
            navigationIcon = {
                IconButton(onClick = { selectedLessonIndexState.value = null }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Theme.colorScheme.surfaceVariant),
        )

        // The same scroll state goes to both fadingEdges and verticalScroll, so both see one
        // scroll position.
        val scrollState = rememberScrollState()
        // Modifier order matters here. weight(1f) gives the list the height left under the top
        // bar. Because navigationBarsPadding and padding come after verticalScroll, they lie
        // inside the scrolled content, so the last card can scroll clear of the navigation bar.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f)
                .fadingEdges(scrollState, isVertical = true)
                .verticalScroll(scrollState)
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Reading typeState.value here makes this column recompose when the subject type
            // changes. The banner's extra 4 dp plus the 8 dp column spacing leaves 12 dp before
            // the first card.
            Banner(typeState.value.getTeacherCard(), Modifier.padding(bottom = 4.dp))

            // The index is zero-based and is used twice: it is shown as a 1-based number and
            // handed to the click action. For example, the first module shows 1 but stores 0. With
            // no modules, only the banner appears. A fresh click action is built for every row on
            // every recomposition.
            lesson.modules.forEachIndexed { index, module ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Theme.colorScheme.background)
                        .clickable(
                            onClick = OpenModuleOfCourseAction(
                                metrics,
                                index,
                                selectedLessonState,
                                selectedModuleIndexState,
                            )
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Module number badge
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Theme.colorScheme.primaryContainer)
                            .padding(8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A 52 dp box with 8 dp padding leaves 36 dp for this number.
                        Text(
                            text = (index + 1).toString(),
                            color = Theme.colorScheme.onPrimaryContainer,
                            style = Theme.typography.displayMedium,
                        )
                    }

                    Spacer(Modifier.width(12.dp))

                    // weight(1f) gives the text column whatever width the badge, spacers and arrow
                    // leave. That bounded width is what lets the module name ellipsize.
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // An 80% alpha copy of the text colour, shared by the label, the dot
                            // and the lesson count.
                            val secondaryTextColor = Theme.colorScheme.onBackground.copy(alpha = 0.8f)
                            Text(
                                text = stringResource(R.string.landing_module),
                                color = secondaryTextColor,
                                style = Theme.typography.bodyMedium,
                            )
                            // Padding comes before size, so the dot is 4 dp across and the whole
                            // box is 16 dp wide, with 6 dp of space on each side. Clip and
                            // background apply only to the 4 dp dot.
                            Box(
                                Modifier
                                    .padding(6.dp)
                                    .size(4.dp)
                                    .clip(CircleShape)
                                    .background(secondaryTextColor)
                            )
                            // lessonsCount is passed twice: first to pick the plural form, then as
                            // the format argument. Counts such as 1 and 5 can therefore select
                            // different wordings while both still print the number.
                            Text(
                                text = pluralStringResource(
                                    R.plurals.landing_lessons,
                                    module.lessonsCount,
                                    module.lessonsCount,
                                ),
                                color = secondaryTextColor,
                                style = Theme.typography.bodyMedium,
                            )
                        }

                        Spacer(Modifier.height(2.dp))

                        // A long name is cut to one line with an ellipsis, so it cannot make the
                        // card taller.
                        Text(
                            text = module.name,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = Theme.typography.bodyLarge,
                        )
                    }

                    Spacer(Modifier.width(12.dp))

                    // The arrow is decorative and has no content description.
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colorScheme.outlineVariant,
                    )

                    // Together with the row's own 8 dp padding, this leaves 16 dp between the
                    // arrow and the card edge.
                    Spacer(Modifier.width(8.dp))
                }
            }
        }
    }
}
