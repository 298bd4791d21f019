/*
 * Holds fixed pieces of landing-screen UI as composable lambdas stored in object properties, so
 * each lambda is built once and the same instance is passed as slot content on every
 * recomposition. The divider, tab labels, back icons and button content take no input. The pager
 * lambda takes a page index and draws the matching advantages block. All text and images come from
 * the feature's resources, and colours and type come from Theme.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import ru.bradenix.trainer.feature_landing.R

/**
 * Properties are initialised once, on first access to the object, and internal visibility limits
 * their use to this module.
 */
object ComposableSingletonsLandingContent {

    // Divider
    internal val outlineDivider: @Composable () -> Unit = {
        HorizontalDivider(
            color = Theme.colorScheme.outline,
        )
    }

    // Tab 0
    internal val premiumTabText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.landing_tab_premium),
            style = Theme.typography.bodyLarge,
        )
    }

    // Tab 1
    internal val coursesTabText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.landing_tab_courses),
            style = Theme.typography.bodyLarge,
        )
    }

    // HorizontalPager content
    internal val advantagesPage: @Composable PagerScope.(Int) -> Unit = { page ->
        Column(
            modifier = Modifier.animateContentSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Page 0 shows premium content and page 1 shows courses, the same order as the labels
            // in premiumTabText and coursesTabText. Any other index leaves the Column empty.
            when (page) {
                0 -> {
                    Text(
                        text = stringResource(R.string.landing_premium_advantages),
                        textAlign = TextAlign.Start,
                        style = Theme.typography.headlineSmall,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // FillWidth scales the image to the column's width and sets its height from
                    // the aspect ratio. When the async image finishes loading, the Column's height
                    // changes, and animateContentSize animates that jump. The onBackground tint
                    // recolours this artwork to follow the theme's foreground colour.
                    AsyncImage(
                        model = R.drawable.landing_premium_text,
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        colorFilter = ColorFilter.tint(Theme.colorScheme.onBackground),
                        filterQuality = FilterQuality.High,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // This image has no colour filter, so it keeps its own colours in both light
                    // and dark themes.
                    AsyncImage(
                        model = R.drawable.landing_premium_advantages,
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        filterQuality = FilterQuality.High,
                    )
                }
                1 -> {
                    Text(
                        text = stringResource(R.string.landing_courses_advantages),
                        textAlign = TextAlign.Start,
                        style = Theme.typography.headlineSmall,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The courses page has only one image, so it is usually shorter than page 0.
                    // Its height is still set by the loaded image's aspect ratio.
                    AsyncImage(
                        model = R.drawable.landing_courses_advantages,
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        filterQuality = FilterQuality.High,
                    )
                }
            }
        }
    }

    // Icon
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    // Icon
    internal val backIconCopy: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    // SecondaryButton content
    internal val freeLessonButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.landing_sign_free_lesson),
            style = Theme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            Icons.Telegram,
            contentDescription = null,
        )
    }
}
