/*
 * Describes the content of the minigames lazy list and the blocks placed around the game rows. In
 * embedded mode the list starts with a header for the streak and short videos, then a filter row,
 * then one row per game taken from the filtered-games state. Outside embedded mode, a block for
 * the initial subject filter follows the games when one was given. Taps here do not change state
 * directly but send MinigamesEvent values to the component, while the filter row shares the
 * mutable filter and selection-visibility state with the rest of the screen.
 */
package ru.bradenix.trainer.feature_minigames.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.feature_minigames.R

import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.feature_minigames.presentation.components.Minigame

internal fun MinigamesLazyListContent(
    isEmbedded: Boolean,
    initialFilter: Slug?,
    component: MinigamesComponent,
    showFilterSelectionDelegate: MutableState<Boolean>,
    filtersDelegate: MutableState<List<Slug>>,
    minigamesDelegate: State<List<Minigame>>
): LazyListScope.() -> Unit {
    return {
        if (isEmbedded) {
            // The header collects the component's user, streak and video states inside the item
            // itself, not when the list content is built.
            item(content = MinigamesHeaderContent(component))
        }

        // Filter selector in embedded mode
        if (isEmbedded) {
            item(content = MinigamesFilterContent(showFilterSelectionDelegate, filtersDelegate))
        }

        // The games list is read once each time this content lambda runs. The same snapshot feeds
        // both the item count and the row lookup, so the two stay in step.
        val filteredMinigames = minigamesDelegate.value
        items(
            filteredMinigames.size,
            itemContent = MinigameItemContent(filteredMinigames, component)
        )

        // The slug block appears only outside embedded mode and only when an initial filter
        // exists, so an embedded screen with a filter shows no block.
        if (!isEmbedded && initialFilter != null) {
            item(content = MinigameSlugContent(minigamesDelegate, component, initialFilter))
        }
    }
}

/**
 * Embedded header: the streak (or a sign-in prompt when signed out) and the first short videos.
 */
internal fun MinigamesHeaderContent(component: MinigamesComponent): @Composable LazyItemScope.() -> Unit = {
    val user by component.user.subscribeAsState().value
    val strikeDays by component.strikeDays.subscribeAsState()
    val egeToks by component.egeToks.subscribeAsState()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The whole streak card opens streak details when tapped, whether or not a user is signed
        // in.
        Row(
            modifier = Modifier.fillMaxWidth().clip(Theme.shapes.midLarge).background(Theme.colorScheme.background)
                .clickable { component.onEvent(MinigamesEvent.OpenStrikeDetails) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Any positive day count shows the coloured fire, while zero or a negative count shows
            // the gray one.
            Image(
                painter = painterResource(
                    if (strikeDays > 0) ru.bradenix.trainer.core_ui.R.drawable.fire_large
                    else ru.bradenix.trainer.core_ui.R.drawable.fire_large_gray
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp)) {
                // A null user gets a sign-in prompt and a button that starts authorization in
                // place of the day count.
                if (user == null) {
                    Text(stringResource(R.string.minigame_auth_to_strike), style = Theme.typography.bodyLarge)
                    SecondaryButton(
                        stringResource(R.string.minigame_authorize),
                        { component.onEvent(MinigamesEvent.StartStreakAuthorization) },
                        Modifier.padding(top = 8.dp),
                    )
                } else {
                    // The count is passed twice, once to choose the plural form and once as the
                    // format argument, so 1 day and 5 days each get their own wording.
                    Text(pluralStringResource(R.plurals.minigame_strike_days, strikeDays, strikeDays), style = Theme.typography.titleMedium)
                    Text(stringResource(R.string.minigame_strike_go_hundred), color = Theme.colorScheme.outlineVariant)
                }
            }
        }
        // The video section animates in and out and stays hidden while the list of short videos is
        // empty.
        AnimatedVisibility(visible = egeToks.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping the section title row or any single thumbnail sends the same
                // NavigateToEgeTok event.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { component.onEvent(MinigamesEvent.NavigateToEgeTok) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ComposableSingletons.lambda3(this@AnimatedVisibility)
                    Text(stringResource(R.string.minigames_egetoks_title), modifier = Modifier.weight(1f), style = Theme.typography.titleMedium)
                    ComposableSingletons.lambda2()
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each video gets an equal-width 9:16 thumbnail loaded from its URL, so each
                    // thumbnail narrows as more videos are added. A failed load shows the error
                    // content instead.
                    egeToks.forEach { tok ->
                        SubcomposeAsyncImage(
                            model = tok.url,
                            contentDescription = tok.description,
                            modifier = Modifier.weight(1f).aspectRatio(9f / 16f).clip(Theme.shapes.medium)
                                .background(Theme.colorScheme.background)
                                .clickable { component.onEvent(MinigamesEvent.NavigateToEgeTok) },
                            contentScale = ContentScale.Crop,
                            error = ComposableSingletons.lambda1,
                        )
                    }
                }
            }
        }
    }
}

/** Embedded filter row: the title and the button that opens the subject selection. */
internal fun MinigamesFilterContent(
    showFilterSelection: MutableState<Boolean>,
    filters: MutableState<List<Slug>>,
): @Composable LazyItemScope.() -> Unit = { FilterButtonItem(showFilterSelection, filters) }

/** The block under a subject's games that clears the initial subject filter. */
internal fun MinigameSlugContent(
    minigames: State<List<Minigame>>,
    component: MinigamesComponent,
    initialFilter: Slug,
): @Composable LazyItemScope.() -> Unit = { MinigameSectionItem(minigames, component, initialFilter) }
