/*
 * Draws the landing header as a full-width colored band holding the course art. The band switches
 * between its premium and non-premium looks with an animation whenever the component's premium
 * flag changes. The art comes from four drawables, chosen by the premium and standalone flags.
 * Taps on the art go to headerPointerInput, along with the navigation bar inset that is read
 * inside the animated content. In standalone mode, a tap in the top-left region becomes a back
 * event.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.primaryDefault
import ru.bradenix.trainer.coreui.composables.violetDefault
import ru.bradenix.trainer.feature_landing.R

/**
 * AnimatedContent keys on isPremium. On a change, the new header enters from a third of the width
 * to the right while the old one leaves a third to the left, and both fade. At 360px wide, the new
 * content starts 120px to the right.
 */
@Composable
internal fun LandingHeaderImage(
    component: LandingComponent,
) = AnimatedContent(
    targetState = component.isPremium,
    transitionSpec = {
        slideInHorizontally { it / 3 } + fadeIn() togetherWith slideOutHorizontally { -it / 3 } + fadeOut()
    },
) { premium ->
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .background(
                color = if (premium) {
                    // Premium uses the violet background and otherwise the primary color, so the
                    // band's color changes together with the art.
                    Theme.colorScheme.violetDefault
                } else {
                    Theme.colorScheme.primaryDefault
                },
            ),
    ) {
        // The 16dp gap sits inside the colored band, so the band color shows above the art.
        Spacer(modifier = Modifier.height(height = 16.dp))

        // This bottom inset is added to the tap region's height. For example, a 48dp bar makes the
        // back region 112dp tall.
        val navBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

        // The outer flag picks premium or course art, and the inner flag picks the standalone or
        // embedded variant of each.
        AsyncImage(
            model = if (premium) {
                if (component.isStandalone) {
                    R.drawable.landing_header_standalone_premium
                } else {
                    R.drawable.landing_header_premium
                }
            } else {
                if (component.isStandalone) {
                    R.drawable.landing_header_standalone_courses
                } else {
                    R.drawable.landing_header_courses
                }
            },
            contentDescription = null,
            modifier = Modifier.pointerInput(
                key1 = Unit,
            ) {
                // Because the key is Unit, the tap detector is not relaunched when recomposition
                // passes a new navBarHeight.
                headerPointerInput(navBarHeight = navBarHeight, component = component)
            },
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * The standalone landing's header: the course art on the first page only, so the other pages get
 * the room.
 */
@Composable
internal fun LandingHeader(component: LandingComponent, isFirstPage: Boolean) {
    if (isFirstPage) LandingHeaderImage(component)
}

/**
 * A tap in the top-left corner acts as a back button in standalone mode.
 */
internal suspend fun PointerInputScope.headerPointerInput(navBarHeight: Dp, component: LandingComponent) {
    // The offset is in the art's own coordinates, so the region is measured from the image's
    // top-left corner. For example, with a 48dp bar a tap at (40dp, 90dp) passes both bounds (40 <
    // 72, 90 < 112). It still sends back only when isStandalone is true, and otherwise the tap
    // does nothing.
    detectTapGestures { offset ->
        if (offset.x < 72.dp.toPx() && offset.y < (64.dp + navBarHeight).toPx() && component.isStandalone) {
            component.onEvent(LandingEvent.OnBack)
        }
    }
}
