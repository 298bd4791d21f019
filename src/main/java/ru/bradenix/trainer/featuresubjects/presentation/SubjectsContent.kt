/*
 * Draws the subjects home screen as one lazy list and turns every tap into a SubjectsEvent for the
 * component, which owns all the data. The user, subjects, auth loading flag, calendar months and
 * streak are observed as Compose state, so any change recomposes the list. Only the visibility of
 * the reorder and gift sheets is kept here. Calendar data is requested whenever the user changes,
 * and a flow from the component scrolls the list to the subjects header.
 */
package ru.bradenix.trainer.featuresubjects.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.date.ThisLocalizedWeek
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuresubjects.R
import ru.bradenix.trainer.featuresubjects.presentation.ComposableSingletonsSubjectsContentKt.trainedCountCard
import ru.bradenix.trainer.featuresubjects.presentation.ComposableSingletonsSubjectsContentKt.doneMark
import ru.bradenix.trainer.featuresubjects.presentation.components.GiftSheet
import ru.bradenix.trainer.featuresubjects.presentation.components.ReorderSubjectsSheet
import ru.bradenix.trainer.featuresubjects.presentation.components.SubjectItem
import ru.bradenix.trainer.featuresubjects.presentation.components.WaveSubjectItem

/**
 * Main screen: the user row (sign in or profile), the streak and this week's trained days, the
 * subjects in the user's order (the first also as an exam wave), and the sheets and links the
 * component sends on.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubjectsContent(component: SubjectsComponent, modifier: Modifier) {
    val user by component.user.subscribeAsState()
    val subjects by component.subjects.subscribeAsState()
    val isAuthLoading by component.isAuthLoading.subscribeAsState()
    val calendarDays by component.calendarDays.subscribeAsState()
    val strikeDays by component.strikeDays.subscribeAsState()
    // Both flags are saved, so an open reorder or gift sheet stays open after rotation. Both
    // sheets are drawn after the list, outside it.
    var isReorderVisible by rememberSaveable { mutableStateOf(false) }
    var isGiftVisible by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val onEvent = component::onEvent

    // Keyed on the user id, so this runs on first composition and again on sign-in, sign-out or an
    // account switch. For example, an id going from null to a real id sends a second
    // UpdateCalendar.
    LaunchedEffect(user.value?.id) { onEvent(SubjectsEvent.UpdateCalendar) }
    // Index 2 is the subjects title row (0 is the user row, 1 the streak card), so each emission
    // scrolls to the list header. With the Unit key, one collector runs for as long as this
    // content is composed.
    LaunchedEffect(Unit) { component.openSubjectsScaffoldFlow.collect { listState.animateScrollToItem(2) } }

    // Seven date strings, the first day plus 0 through 6 days. They are rebuilt on every
    // recomposition.
    val week = ThisLocalizedWeek().firstDay.let { first -> (0L..6L).map { first.plusDays(it).toString() } }
    // All loaded months are flattened into one set, so a week that spans two months still finds
    // trained days from both. The match is plain string equality with the week strings above.
    val trainedDates = calendarDays.flatMap { month -> month.calendar.filter { it.trained }.map { it.date } }.toSet()

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(user.value?.firstName.orEmpty(), Modifier.weight(1f), style = Theme.typography.titleLarge)
                TextButton(onClick = { onEvent(SubjectsEvent.OpenStrikeDetails) }) {
                    Text(stringResource(R.string.subjects_streak, strikeDays))
                }
                // When signed out, the row shows sign-in, disabled while authorization loads so
                // extra taps send nothing. When signed in, it shows the profile icon instead.
                if (user.value == null) {
                    Button(onClick = { onEvent(SubjectsEvent.StartAuthorization) }, enabled = !isAuthLoading) {
                        Text(stringResource(R.string.subjects_sign_in))
                    }
                } else {
                    IconButton(onClick = { onEvent(SubjectsEvent.OpenProfile) }) { Icon(Icons.Filled.Person, null) }
                }
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth().clip(Theme.shapes.large).background(Theme.colorScheme.violet)
                    .clickable { onEvent(SubjectsEvent.NavigateToStats) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the train task count of the last loaded month, or 0 before any month
                // arrives. AnimatedContent animates each change of that number.
                AnimatedContent(calendarDays.lastOrNull()?.trainTasks ?: 0, Modifier.weight(1f), label = "count", content = trainedCountCard)
                // One mark per day of the week, shown as done when that date is in the trained
                // set. Each date string also labels its own animation.
                week.forEach { AnimatedContent(it in trainedDates, label = it, content = doneMark) }
            }
        }
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.subjects_title), Modifier.weight(1f), style = Theme.typography.titleMedium)
                IconButton(onClick = { isReorderVisible = true }) { Icon(Icons.Filled.Edit, null) }
            }
        }
        // The first subject appears twice: once here as the wave card and again in the list below.
        // An empty list drops this card.
        subjects.firstOrNull()?.let { wave ->
            item { WaveSubjectItem(wave, { onEvent(SubjectsEvent.OpenWave(wave)) }, Modifier.fillMaxWidth()) }
        }
        // Subject ids are the item keys, so they must be unique in the list or Compose throws. The
        // keys keep item state with the right subject after a reorder.
        items(subjects, key = { it.id }) { subject ->
            SubjectItem(subject, { onEvent(SubjectsEvent.OnSubjectClick(subject)) }, Modifier.fillMaxWidth())
        }
        item {
            FlowRow {
                TextButton({ onEvent(SubjectsEvent.ShowDemoLessonSheet) }) { Text(stringResource(R.string.subjects_demo_lesson)) }
                TextButton({ isGiftVisible = true }) { Text(stringResource(R.string.subjects_gift)) }
                TextButton({ onEvent(SubjectsEvent.ShowRedirects) }) { Text(stringResource(R.string.subjects_redirects)) }
                // MetricsWay.Subjects marks this link as the way into the landing. The banner
                // below uses UnderChecklist for the same destination.
                TextButton({ onEvent(SubjectsEvent.NavigateToLanding(MetricsWay.Subjects)) }) { Text(stringResource(R.string.subjects_courses)) }
                TextButton({ onEvent(SubjectsEvent.NavigateToMinigames) }) { Text(stringResource(R.string.subjects_minigames)) }
                TextButton({ onEvent(SubjectsEvent.NavigateToEgeTok) }) { Text(stringResource(R.string.subjects_videos)) }
            }
        }
        // The banner under the checklist (gift) block: it opens about school
        item {
            // One lambda serves both the banner image and its button, so both taps report the same
            // MetricsWay.
            val openAboutSchool = { onEvent(SubjectsEvent.NavigateToLanding(MetricsWay.UnderChecklist)) }
            Column(Modifier.fillMaxWidth().clip(Theme.shapes.large).background(Theme.colorScheme.background)) {
                Banner(CoreUiResources.drawable.main_banner, enableIndication = true, onClick = { openAboutSchool() })
                Row(Modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(CoreUiResources.string.banner_title), Modifier.weight(1f), style = Theme.typography.titleMedium)
                    TextButton(openAboutSchool) { Text(stringResource(CoreUiResources.string.banner_button_text)) }
                }
            }
        }
    }

    // Dismissing only hides the sheet. A new order is sent as SetSubjectsOrder carrying the full
    // reordered list.
    ReorderSubjectsSheet(isReorderVisible, { isReorderVisible = false }, subjects) { onEvent(SubjectsEvent.SetSubjectsOrder(it)) }
    GiftSheet(isGiftVisible) { isGiftVisible = false }
}
