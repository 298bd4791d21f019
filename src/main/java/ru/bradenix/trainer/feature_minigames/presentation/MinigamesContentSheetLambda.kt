/*
 * Builds a full-screen minigames screen with a top app bar, a scrolling list of minigames filtered
 * by selected subjects, an optional bottom navigation bar and a subject filter sheet. The list's
 * scroll state decides whether the bar counts as scrolled, which animates the bar's background
 * colour and bottom-stroke thickness. The selected filters live in saveable state here. Both the
 * bar actions and the list items can open the sheet, and a change made in the sheet updates the
 * local filters and is reported to the component. The component's isEmbedded flag chooses between
 * showing the navigation bar and padding the list for system navigation insets.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.SubjectsFilterSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.drawBottomStroke
import ru.bradenix.trainer.coreui.extension.PaddingUtils
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

// Content shown by the minigames AnimatedContent for the current initial subject.
internal class MinigamesContentSheetLambda(
    private val component: MinigamesComponent,
    private val userDelegate: Any,
) {

    /**
     * As an operator invoke, an instance is called like a composable function with the content
     * scope and the current initial subject.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        initialSubject: Slug?,
    ) {
        val fillModifier = Modifier.Companion
            .fillMaxSize(1f)

        Column(modifier = fillModifier) {
            // This one list state is shared by the scroll check below and the LazyColumn, so the
            // bar reacts to the list's own scrolling.
            val lazyListState = rememberLazyListState()

            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scrolled pixel. For example, with index 0 and offset 0 this is false, and after
            // scrolling 1 px the offset is 1, so it becomes true.
            val isScrolled by remember(lazyListState) {
                derivedStateOf {
                    lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
                }
            }

            // The colour is painted behind the bar, whose own container is transparent, so it
            // fades from surfaceVariant at rest to background once the list is scrolled.
            val backgroundColor by animateColorAsState(
                targetValue = if (isScrolled) {
                    Theme.colorScheme.background
                } else {
                    Theme.colorScheme.surfaceVariant
                }
            )

            // This is passed to drawBottomStroke as the stroke thickness, so the outline grows
            // from 0 dp to 1 dp while scrolled.
            val elevation by animateDpAsState(
                targetValue = if (isScrolled) {
                    1.dp
                } else {
                    0.dp
                }
            )

            val isEmbedded = component.isEmbedded

            // The sheet's visibility survives configuration changes. It has no key, so a new
            // initialSubject does not close an open sheet.
            var showFilterSelection by rememberSaveable {
                mutableStateOf(false)
            }
            // Keyed on initialSubject, so a new initial subject resets the selection to that
            // subject alone; a null subject gives an empty list, which lists every minigame.
            var filters by rememberSaveable(initialSubject) {
                mutableStateOf(listOfNotNull(initialSubject))
            }

            TopAppBar(
                title = {
                    MinigamesTopBarTitle(isEmbedded, initialSubject, userDelegate, isScrolled, component)
                },
                modifier = Modifier
                    .background(backgroundColor, RectangleShape)
                    .drawBottomStroke(Theme.colorScheme.outline, elevation),
                navigationIcon = {
                    MinigamesTopBarNavigationIcon(isEmbedded, component)
                },
                actions = {
                    MinigamesTopBarActions(
                        isEmbedded = isEmbedded,
                        component = component,
                        selectedFilters = filters,
                        onFilterSelect = {
                            showFilterSelection = true
                        },
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                ),
            )

            // Recomputed only when filters change; an empty filter list yields all minigames.
            val minigames by remember(filters) {
                derivedStateOf {
                    // If filters holds a single slug, only the entries whose subjectType.toSlug()
                    // equals that slug remain, in the order the enum declares them.
                    Minigame.entries.filter { filters.isEmpty() || it.subjectType.toSlug() in filters }
                }
            }

            // The bottom navigation bar handles insets when embedded.
            val insetsPadding = if (!isEmbedded) {
                WindowInsets.Companion.navigationBars.asPaddingValues()
            } else {
                PaddingValues()
            }

            // weight(1f) gives the list all the height left between the top bar and the optional
            // navigation bar.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = lazyListState,
                contentPadding = with(PaddingUtils) {
                    // The 16 dp on every side is combined with the inset padding through
                    // PaddingUtils' plus. When the screen is embedded, that inset padding is
                    // empty.
                    PaddingValues(16.dp).plus(insetsPadding)
                },
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The items get the same filters and open-sheet callback as the bar actions, so
                // either place opens the one shared sheet.
                minigamesItems(
                    isEmbedded = isEmbedded,
                    initialSubject = initialSubject,
                    component = component,
                    selectedFilters = filters,
                    minigames = minigames,
                    onFilterSelect = {
                        showFilterSelection = true
                    },
                )
            }

            // The bar's onBack is an empty lambda, so back from this bar does nothing here.
            if (isEmbedded) {
                MainNavigationBar(
                    currentDestination = MainNavigationBarItem.Minigames,
                    onNavigateToMain = component::onNavigateToMain,
                    onNavigateToLanding = component::onNavigateToLanding,
                    onNavigateToStats = component::onNavigateToStats,
                    onProfileOpen = component::onOpenProfile,
                    onBack = {},
                )
            }

            // This is a local function so that its reference can be passed as onDismiss.
            fun dismissFilterSelection() {
                showFilterSelection = false
            }

            // Local filters are set before the component is notified, so the minigame list
            // recomputes from the new selection. The subject list is remembered without keys and
            // holds the distinct slugs of all minigames, so the sheet offers only subjects that
            // have at least one minigame.
            SubjectsFilterSheet(
                selected = filters,
                onFilterChanged = { selected ->
                    filters = selected
                    component.onSelectFilters(selected)
                },
                isVisible = showFilterSelection,
                onDismiss = ::dismissFilterSelection,
                subjects = remember { Minigame.entries.map { it.subjectType.toSlug() }.distinct() },
            )
        }
    }
}
