/*
 * Builds the landing screen, which shows sales content to users without premium or an active
 * course subscription, and a contact screen to everyone else. LandingContent reads the user, the
 * subscription info and the pager state from the component, then hands them to
 * LandingContentLambda inside an AnimatedContent keyed on both access flags. In standalone mode a
 * pager switches between two pages, and an overlaid bottom button changes with the current page.
 * Otherwise the screen lists lesson selections, opens lesson and module popups, and measures a
 * navigation footer. The footer height is shared with the list through one MutableState and sets
 * the bottom padding of both.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.t8rin.modalsheet.FullscreenPopup
import kotlinx.coroutines.launch
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.MainNavigationBar
import ru.bradenix.trainer.coreui.composables.MainNavigationBarItem
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.feature_landing.R
import ru.bradenix.trainer.feature_landing.domain.LessonModule
import ru.bradenix.trainer.feature_landing.domain.LessonSelectionModel
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

/**
 * Entry composable for the landing screen. It owns the footer height state and the pager state,
 * reads the current page once per composition and passes that page down, so the header, tabs,
 * bottom button and page metric all follow the same value.
 */
@Composable
fun LandingContent(
    component: LandingComponent,
    modifier: Modifier,
) {
    val metrics = LocalMetrics.current
    val user by component.user.subscribeAsState().value
    val metricsPage = component.metricsPage
    val courseSubscriptionInfo by component.courseSubscriptionInfo.subscribeAsState()
    val onBackground = Theme.colorScheme.onBackground

    Surface(
        modifier = modifier,
        color = Theme.colorScheme.violet,
        contentColor = onBackground,
    ) {
        // Holds 0.dp until the footer below is measured. Only the non-standalone branch writes to
        // it, so in standalone mode the bottom paddings that use it stay at zero.
        val footerHeightState = remember { mutableStateOf(0.dp) }
        var footerHeight by footerHeightState
        val settings = LocalSettingsState.current
        // nightMode 0 forces dark, 1 forces light, and any other value follows the system setting.
        val isDarkTheme = when (settings.nightMode) {
            0 -> true
            1 -> false
            else -> isSystemInDarkTheme()
        }
        val systemUiController = rememberSystemUiController()
        // SideEffect runs after every successful composition, so the status bar is made
        // transparent again on each recomposition. Dark icons are requested only when the screen
        // is embedded and the theme is light. In standalone mode the flag is always false.
        SideEffect {
            systemUiController.setStatusBarColor(Color.Transparent, !component.isStandalone && !isDarkTheme)
        }
        // Keyed on Unit, so this effect starts once and its dispose lambda keeps the isDarkTheme
        // value from that first composition. When a standalone screen leaves composition, it turns
        // dark status bar icons back on if the theme was light at that time.
        DisposableEffect(Unit) {
            onDispose {
                if (component.isStandalone) {
                    systemUiController.setStatusBarColor(Color.Transparent, !isDarkTheme)
                }
            }
        }

        // The page count is fixed at two. Page 0 pairs with the buy-premium button and page 1 with
        // the free-lesson button further down.
        val pagerState = rememberPagerState(initialPage = component.initialPage, pageCount = { 2 })
        val currentPage = pagerState.currentPage

        val uriHandler = LocalUriHandler.current
        val density = LocalDensity.current

        // The Box stacks the scrolling content, the overlaid bottom button and the footer, so the
        // bottom paddings above keep them from covering each other.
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
                // The target pair changes when the premium flag or the subscription flag changes,
                // and the content then animates between the sales layout and the subscribed layout
                // with the default transition.
                AnimatedContent(
                    targetState = Pair(user?.isPremium, courseSubscriptionInfo.isActive),
                ) { (isUserPremium, isSubscriptionActive) ->
                    LandingContentLambda(
                        component, footerHeightState, currentPage, pagerState, metrics, modifier, uriHandler
                    )(this, Pair(isUserPremium, isSubscriptionActive))
                }
            }

            // The bottom button and page metrics appear only for a standalone screen whose user is
            // not known to be premium. A null user counts as not premium here.
            if (user?.isPremium != true && component.isStandalone) {
                // Keyed on currentPage, so renderEvent fires when this block enters composition
                // and again after each page change. A page that stays the same across
                // recompositions is not reported twice.
                LaunchedEffect(currentPage) {
                    renderEvent(currentPage, metrics, metricsPage)
                }
                val buttonModifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .padding(bottom = footerHeight)
                    .then(if (component.isStandalone) Modifier.navigationBarsPadding() else Modifier)
                    .align(Alignment.BottomCenter)
                // The overlaid button follows the pager. Page 0 offers the premium purchase
                // through component.onEvent, and any other page offers the free demo lesson.
                if (currentPage == 0) {
                    PrimaryButton(
                        text = stringResource(R.string.landing_buy_premium),
                        onClick = { component.onEvent(LandingEvent.OnPremiumBuyClick) },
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
            // In embedded mode the footer reports its height on every layout pass, converted from
            // pixels to dp. Writing footerHeight recomposes the paddings that depend on it. For
            // example, an 80dp footer gives the outer Column 80dp of bottom padding.
            if (!component.isStandalone) {
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .onGloballyPositioned { coordinates ->
                            footerHeight = with(density) { coordinates.size.height.toDp() }
                        }
                ) {
                    // onLandingClick does nothing because Landing is already the selected item.
                    // The other items delegate to action objects built from the component.
                    MainNavigationBar(
                        selected = MainNavigationBarItem.Landing,
                        modifier = Modifier.fillMaxWidth(),
                        onMainClick = NavigateToMainAction(component),
                        onStatsClick = NavigateToStatsAction(component),
                        onMinigamesClick = NavigateToMinigamesAction(component),
                        onEgeTokClick = NavigateToEgeTokAction(component),
                        onLandingClick = {},
                    )
                }
            }
        }
    }
}

/**
 * Draws the body for one pair of access flags: for standalone or embedded screens either sales
 * content or the subscribed-user layout. The values are captured at construction and the class is
 * invoked inside AnimatedContent. It shares bottomPadding with LandingContent, reads selectedIndex
 * but never changes it, and moves pages only through pagerState, so a page change reaches it on
 * the next recomposition of LandingContent.
 */
private class LandingContentLambda(
  private val component: LandingComponent,
  private val bottomPadding: MutableState<Dp>,
  private val selectedIndex: Int,
  private val pagerState: PagerState,
  private val metrics: Metrics,
  private val modifier: Modifier,
  private val linkHandler: UriHandler
) {
  @Composable
  operator fun invoke(
    animatedContent: AnimatedContentScope,
    state: Pair<Boolean?, Boolean>
  ) {
    // The first flag is the user's premium status and may be null. The second is whether the
    // course subscription is active.
    val (hasSubscription, hasAccess) = state
    // Sales content shows only when premium is not true and the subscription is inactive. For
    // example, a null user with an inactive subscription gets sales content, while an active
    // subscription alone switches to the subscribed layout.
    if (hasSubscription != true && !hasAccess) {
      Column(
        modifier = Modifier.fillMaxSize(1f)
          .verticalScroll(rememberScrollState())
          .then(
            if (component.isStandalone) {
              // Leaves room for the overlaid PrimaryButton: its container height plus 20dp, so the
              // last pager content can scroll above it.
              Modifier.padding(bottom = PrimaryButtonDefaults.ContainerHeight + 20.dp)
            } else {
              // Subtracts 80dp from the measured footer height and clamps the result at zero. A
              // 120dp footer gives 40dp of extra padding, and a 60dp footer gives 0dp instead of a
              // negative value.
              Modifier.padding(bottom = (bottomPadding.value - 80.dp).coerceAtLeast(0.dp))
            }
          )
      ) {
        if (component.isStandalone) {
          // Keyed on whether page 0 is selected, so the header crossfades only when the pager
          // moves to or from the first page.
          AnimatedContent(
            targetState = selectedIndex == 0,
            transitionSpec = { fadeIn() togetherWith fadeOut() }
          ) { isFirstPage ->
            LandingHeader(component = component, isFirstPage = isFirstPage)
          }
          // The -20dp offset pulls this rounded sheet up over the bottom edge of the header.
          // Offset does not change layout size, so the sheet's space in the Column stays the same.
          Column(
            modifier = Modifier.offset(y = (-20).dp)
              .clip(Theme.shapes.midLargeTop)
              .background(Theme.colorScheme.surfaceVariant)
              .fillMaxWidth(1f)
          ) {
            // Tab clicks need a coroutine because animateScrollToPage suspends. This scope is tied
            // to this part of the composition.
            val coroutineScope = rememberCoroutineScope()
            // The indicator uses the selectedIndex passed in, which comes from
            // pagerState.currentPage. Tapping a tab therefore moves the indicator once the pager's
            // current page changes, not at the moment of the tap.
            TabRow(
              selectedTabIndex = selectedIndex,
              modifier = Modifier.fillMaxWidth(1f),
              containerColor = Theme.colorScheme.surfaceVariant,
              indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                  with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedIndex]) }
                )
              },
              divider = {},
              tabs = {
                repeat(pagerState.pageCount) { page ->
                  Tab(
                    selected = selectedIndex == page,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(page) } },
                    text = if (page == 0) {
                      // The tab labels come from shared singletons, so page 0 always uses the
                      // first label and page 1 uses the second.
                      ComposableSingletonsLandingContent.premiumTabText
                    } else {
                      ComposableSingletonsLandingContent.coursesTabText
                    }
                  )
                }
              }
            )
            // Shares pagerState with the tabs and with LandingContent. A swipe here changes
            // currentPage, which changes the header, the indicator, the bottom button and the
            // metric event.
            HorizontalPager(
              state = pagerState,
              modifier = Modifier.fillMaxWidth(1f),
              contentPadding = PaddingValues(16.dp),
              pageSpacing = 16.dp,
              verticalAlignment = Alignment.Top
            ) { page ->
              ComposableSingletonsLandingContent.advantagesPage(this, page)
            }
            // Adds space equal to the navigation bar inset so the pager content is not hidden
            // behind the system navigation bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
          }
        } else {
          // In embedded mode the list comes from the component as state, so new lesson selections
          // recompose the cards below.
          val lessonSelections by component.lessonSelections.subscribeAsState()
          // The chosen lesson is stored as a saveable index, not an object, so it survives
          // configuration changes. A null index means no lesson is selected.
          val selectedLessonIndexState = rememberSaveable { mutableStateOf<Int?>(null) }
          val selectedLessonIndex by selectedLessonIndexState
          AsyncImage(
            model = R.drawable.landing_logo_black,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
              .statusBarsPadding()
              .height(36.dp)
          )
          Spacer(Modifier.height(8.dp))
          Text(
            text = stringResource(R.string.landing_title2),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontSize = 24.sp,
            style = Theme.typography.headlineMedium
          )
          Spacer(Modifier.height(24.dp))
          // One card for each lesson selection. The Row handles the click but draws no indication,
          // while the inner Column draws the indication from the same interaction source, so the
          // press effect covers only the text panel and not the picture.
          lessonSelections.forEachIndexed { index, model ->
            val interactionSource = remember { MutableInteractionSource() }
            Row(
              modifier = Modifier.height(148.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .clickable(
                  interactionSource = interactionSource,
                  indication = null,
                  onClick = OpenSubjectOfCourseAction(metrics, model, index, selectedLessonIndexState)
                )
            ) {
              Column(
                modifier = Modifier.fillMaxHeight(1f)
                  .clip(RoundedCornerShape(16.dp))
                  .background(Theme.colorScheme.background)
                  .indication(interactionSource, LocalIndication.current)
                  .weight(1f, true)
                  .padding(16.dp)
              ) {
                Text(
                  text = model.title,
                  fontWeight = FontWeight.SemiBold,
                  style = Theme.typography.bodyLarge
                )
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                  Text(
                    text = pluralStringResource(R.plurals.landing_modules, model.modulesCount, model.modulesCount),
                    style = Theme.typography.bodyMedium
                  )
                  // Dot separator between the counters
                  Box(
                    Modifier.padding(6.dp)
                      .size(4.dp)
                      .clip(CircleShape)
                      .background(Theme.colorScheme.outlineVariant)
                  )
                  Text(
                    text = pluralStringResource(R.plurals.landing_lessons, model.lessonsCount, model.lessonsCount),
                    style = Theme.typography.bodyMedium
                  )
                }
              }
              // The picture fills the card height of 148dp and scales to that height, so its width
              // follows the image's aspect ratio, and the weighted text panel takes the remaining
              // width.
              Picture(
                modifier = Modifier.fillMaxHeight(1f).clip(RoundedCornerShape(16.dp)),
                model = model.photo,
                contentScale = ContentScale.FillHeight
              )
            }
            Spacer(Modifier.height(12.dp))
          }
          // Rebuilt whenever the index or the list changes. getOrNull gives null when a saved
          // index is past the end of the list, for example index 3 with two selections, so no
          // lesson is shown in that case.
          val selectedLessonState = remember(selectedLessonIndex, lessonSelections) {
            derivedStateOf<LessonSelectionModel?> {
              selectedLessonIndex?.let { lessonSelections.getOrNull(it) }
            }
          }
          val selectedLesson by selectedLessonState
          // The module selection is also a saveable index, and it resolves against the lesson that
          // is currently selected.
          val selectedModuleIndexState = rememberSaveable { mutableStateOf<Int?>(null) }
          val selectedModuleIndex by selectedModuleIndexState
          // A module resolves only if both the lesson and the module index resolve. If the lesson
          // becomes null, the module becomes null too, even while its index is still stored.
          val selectedModuleState = remember(selectedModuleIndex, selectedLesson) {
            derivedStateOf<LessonModule?> {
              selectedModuleIndex?.let { selectedLesson?.modules?.getOrNull(it) }
            }
          }
          // The lesson popup animates between selected lessons with LessonTransition. It receives
          // the same index and derived states, so the lesson and module levels read one shared set
          // of selections.
          FullscreenPopup {
            AnimatedContent(targetState = selectedLesson, transitionSpec = LessonTransition()) { lesson ->
              LessonAnimatedContent(
                lesson = lesson,
                selectedLessonIndexState = selectedLessonIndexState,
                metrics = metrics,
                selectedLessonState = selectedLessonState,
                selectedModuleIndexState = selectedModuleIndexState
              )
            }
          }
          FullscreenPopup {
            SelectedModuleAnimatedContent(
              selectedModule = selectedModuleState,
              selectedModuleIndex = selectedModuleIndexState,
              metrics = metrics,
              selectedLesson = selectedLessonState,
              modifier = modifier,
              linkHandler = linkHandler
            )
          }
        }
      }
    } else {
      // Shown when the user is premium or has an active subscription: an image, a title, a
      // subtitle and a button to contact a tutor.
      Column(
        modifier = Modifier.padding(20.dp).statusBarsPadding()
      ) {
        Image(
          painter = painterResource(CoreUiR.drawable.books),
          contentDescription = null,
          modifier = Modifier.fillMaxWidth(0.4f),
          contentScale = ContentScale.FillWidth
        )
        Spacer(Modifier.height(12.dp))
        Text(
          text = stringResource(R.string.landing_have_sub_title),
          style = Theme.typography.headlineLarge
        )
        Spacer(Modifier.height(12.dp))
        Text(
          text = stringResource(R.string.landing_have_sub_subtitle),
          style = Theme.typography.bodyLarge
        )
        Spacer(Modifier.height(8.dp))
        // The weighted Spacer takes whatever height the Column has left, which pushes the button
        // toward the bottom.
        Spacer(Modifier.weight(1f))
        // The click opens an external link through the UriHandler taken from LocalUriHandler in
        // LandingContent.
        PrimaryButton(
          text = stringResource(R.string.landing_write_tutor),
          onClick = { linkHandler.openUri("https://tutor.example") },
          modifier = Modifier.fillMaxWidth(1f)
        )
      }
    }
  }
}
