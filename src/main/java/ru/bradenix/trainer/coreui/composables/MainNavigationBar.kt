/*
 * Builds the bottom bar by walking the MainNavigationBarItem entries in declaration order and
 * mapping each to an icon, a label and a click callback; the chosen item gets the filled icon
 * variant and the selected flag.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.bradenix.trainer.core_ui.R

/**
 * The app's bottom bar with one item for each MainNavigationBarItem; the selected item is
 * highlighted and clicks go to that item's callback.
 */
@Composable
fun MainNavigationBar(
    selected: MainNavigationBarItem,
    modifier: Modifier = Modifier,
    onMainClick: () -> Unit = {},
    onStatsClick: () -> Unit = {},
    onMinigamesClick: () -> Unit = {},
    onEgeTokClick: () -> Unit = {},
    onLandingClick: () -> Unit = {},
) {
    // Insets are applied inside the Surface, so its background reaches under the system navigation
    // bar while the items sit above it.
    Surface(modifier = modifier, color = Theme.colorScheme.background) {
        Row(Modifier.navigationBarsPadding()) {
            // The bar follows the enum's order, so reordering the entries reorders the bar.
            MainNavigationBarItem.entries.forEach { item ->
                val (icon, label, onClick) = when (item) {
                    MainNavigationBarItem.Main -> Triple(if (item == selected) R.drawable.ic_home_filled else R.drawable.ic_home, R.string.navigation_home, onMainClick)
                    MainNavigationBarItem.Stats -> Triple(if (item == selected) R.drawable.ic_stats_filled else R.drawable.ic_stats, R.string.navigation_stats, onStatsClick)
                    // Minigames has one icon whatever the selection; only the selected flag marks
                    // it.
                    MainNavigationBarItem.Minigames -> Triple(R.drawable.mini_games_icon, R.string.navigation_games, onMinigamesClick)
                    MainNavigationBarItem.EgeTok -> Triple(if (item == selected) R.drawable.ic_video_filled else R.drawable.ic_video, R.string.navigation_video, onEgeTokClick)
                    MainNavigationBarItem.Landing -> Triple(if (item == selected) R.drawable.ic_study_filled else R.drawable.ic_study, R.string.navigation_study, onLandingClick)
                }
                // Every callback defaults to a no-op, so an item whose callback is not passed does
                // nothing on click.
                NavigationItem(
                    selected = item == selected,
                    onClick = onClick,
                    icon = { Icon(painterResource(icon), contentDescription = null) },
                    label = { Text(stringResource(label)) },
                )
            }
        }
    }
}
