package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_landing.R
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

@Composable
fun LandingContent(
    component: LandingComponent,
    modifier: Modifier,
) {
    val metrics = LocalMetrics.current
    // `.value` reads the collected state once, and `by` then delegates to the object it holds. The
    // user must therefore itself be a readable state holder.
    val user by component.user.collectAsStateWithLifecycle().value
    val metricsPage = component.metricsPage
    val courseSubscriptionInfo by component.courseSubscriptionInfo.collectAsStateWithLifecycle()
    val onBackground = Theme.colorScheme.onBackground

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.violet,
        contentColor = onBackground,
    ) {
        // This starts at 0.dp and is only updated when the non-standalone footer is measured, so
        // in standalone mode it stays zero and adds no padding.
        var footerHeight by remember { mutableStateOf(0.dp) }
        val settings = LocalSettingsState.current
        // The nightMode values map as follows: 0 forces dark, 1 forces light, and any other value
        // follows the system setting.
        val isDarkTheme = when (settings.nightMode) {
            0 -> true
            1 -> false
            else -> isSystemInDarkTheme()
        }
        val systemUiController = rememberSystemUiController()
        // This runs after every successful recomposition. In standalone mode the dark-icons flag
        // is always false, whatever the theme; otherwise the icons are dark only in a light theme.
        SideEffect {
            systemUiController.setStatusBarColor(Color.Transparent, !component.isStandalone && !isDarkTheme)
        }
        // The keyed Unit effect runs its dispose only once, when the screen leaves composition. In
        // standalone mode the status bar icons are then set back to follow the theme, undoing the
        // forced light-content setting applied above.
        DisposableEffect(Unit) {
            onDispose {
                if (component.isStandalone) {
                    systemUiController.setStatusBarColor(Color.Transparent, !isDarkTheme)
                }
            }
        }

        // The pager always has exactly two pages. Page 0 shows the buy-premium button and page 1
        // shows the free-lesson button, so any change to the page count must also change the
        // button choice below.
        val pagerState = rememberPagerState(initialPage = component.initialPage, pageCount = { 2 })
        val currentPage = pagerState.currentPage

        val uriHandler = LocalUriHandler.current
        val density = LocalDensity.current

        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colorScheme.surfaceVariant)
                    .then(if (user?.isPremium == true) Modifier.statusBarsPadding() else Modifier)
                    // The bottom padding keeps the content above the footer.
                    .padding(top = if (user?.isPremium == true) 24.dp else 0.dp, bottom = footerHeight),
                verticalArrangement = Arrangement.Center,
            ) {
                // Keying on the pair re-runs the transition whenever either premium status or
                // subscription activity changes. A null premium value counts as a distinct state.
                AnimatedContent(
                    targetState = Pair(user?.isPremium, courseSubscriptionInfo.isActive),
                ) { (isUserPremium, isSubscriptionActive) ->
                    val topPadding = if (isUserPremium == true) 24.dp else 0.dp
                    HorizontalPager(
                        state = pagerState,
                    ) {
                        AnimatedContent(
                            targetState = isSubscriptionActive,
                            transitionSpec = {
                                fadeIn() togetherWith fadeOut()
                            }
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .pointerInput(Unit) {
                                        // A tap in the top-left corner acts as a back button in standalone mode.
                                        detectTapGestures { offset ->
                                            if (offset.x < 72.dp.toPx() &&
                                                offset.y < (64.dp + topPadding).toPx() &&
                                                component.isStandalone) {
                                                component.onEvent(LandingEvent.OnBack)
                                            }
                                        }
                                    }
                            )
                        }
                    }
                }
            }

            // The purchase and free-lesson buttons appear only for non-premium users in standalone
            // mode. A null user is treated as non-premium.
            if (user?.isPremium != true && component.isStandalone) {
                // This reports a page view once per distinct current page while this branch is
                // composed. Returning to a page after swiping away reports it again.
                LaunchedEffect(currentPage) {
                    metrics.reportPageShown(metricsPage, currentPage)
                }
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = footerHeight)
                    .then(if (component.isStandalone) Modifier.navigationBarsPadding() else Modifier)
                    .align(Alignment.BottomCenter)
                if (currentPage == 0) {
                    PrimaryButton(
                        text = stringResource(R.string.landing_buy_premium),
                        onClick = { component.onEvent(LandingEvent.OnBuyPremium) },
                        modifier = buttonModifier
                    )
                } else {
                    RedirectToFreeLessonButton(
                        DemoLessonState.TrainingTaskAfterMistake,
                        buttonModifier,
                        text = stringResource(R.string.landing_sign_free_lesson)
                    )
                }
            }
            if (!component.isStandalone) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { coordinates ->
                            footerHeight = with(density) { coordinates.size.height.toDp() }
                        }
                ) {
                    MainNavigationBar(
                        modifier = Modifier.fillMaxWidth(),
                        item = MainNavigationBarItem.Landing,
                        onHomeClick = {
                            component.onEvent(LandingEvent.OnHomeClick)
                        },
                        onCoursesClick = {
                            component.onEvent(LandingEvent.OnCoursesClick)
                        },
                        onStatisticsClick = {
                            component.onEvent(LandingEvent.OnStatisticsClick)
                        },
                        onLandingClick = {},
                        onProfileClick = {
                            component.onEvent(LandingEvent.OnProfileClick)
                        }
                    )
                }
            }
        }
    }
}
