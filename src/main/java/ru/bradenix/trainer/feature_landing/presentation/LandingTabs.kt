/*
 * Emits two 56dp tabs meant to sit in a tab row above a two-page pager. Each tab's click launches
 * a jump to its matching pager page in the given scope. selectedIndex decides which tab is drawn
 * in the onBackground color, and the other gets the muted outlineVariant color.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_landing.R

/**
 * selectedIndex is compared only with 0 and 1, so any other value leaves both tabs unselected.
 */
@Composable
internal fun LandingTabs(
    selectedIndex: Int,
    scope: CoroutineScope,
    pagerState: PagerState,
) {
    Tab(
        selected = selectedIndex == 0,
        onClick = ScrollToFirstPage(scope = scope, pagerState = pagerState),
        modifier = Modifier.height(height = 56.dp),
        text = {
            Text(
                text = stringResource(id = R.string.landing_request_hour_title),
            )
        },
        selectedContentColor = Theme.colorScheme.onBackground,
        unselectedContentColor = Theme.colorScheme.outlineVariant,
    )

    Tab(
        selected = selectedIndex == 1,
        onClick = ScrollToSecondPage(scope = scope, pagerState = pagerState),
        modifier = Modifier.height(56.dp),
        text = {
            Text(
                text = stringResource(id = R.string.landing_purchase_title),
            )
        },
        selectedContentColor = Theme.colorScheme.onBackground,
        unselectedContentColor = Theme.colorScheme.outlineVariant,
    )
}
