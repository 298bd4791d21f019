/*
 * Draws the rating screen: an app bar whose color follows scrolling, a tab for each rating type, a
 * lazy list of ranked entries and, when the signed-in user's own entry is scrolled out of view,
 * either a pinned copy of it above the list or a stroke below it. State comes from the component
 * through subscribeAsState. As the list scrolls, lazyListState.layoutInfo feeds three chained
 * derived flags: visibility first, then top, then bottom, each later flag keyed on the earlier
 * ones. The list body, the paging effect and the small LazyListScope helpers receive State objects
 * rather than plain values, so the children read them themselves. The back button sends
 * RatingEvent.OnBack to the component.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.ExpandableItem
import ru.bradenix.trainer.feature_rating.domain.RatingModel

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.R
import ru.bradenix.trainer.feature_rating.domain.RatingType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RatingContent(
	component: RatingComponent,
	modifier: Modifier,
) {

	// The State object is kept next to its delegated value because it is passed down to the list
	// content and the paging effect, which read it on their own.
	val isRatingLoadingState = component.isRatingLoading.subscribeAsState()
	val isRatingLoading by isRatingLoadingState
	val ratingList by component.rating.subscribeAsState()
	val rating = ratingList.users
	val userRating = ratingList.student
	val ratingTypeState = component.ratingType.subscribeAsState()
	val ratingType by ratingTypeState

	val topAppBarPinnedColor = Theme.colorScheme.surfaceVariant
	val topAppBarState = rememberTopAppBarState()
	val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
	val overlappedColor = Theme.colorScheme.background
	// colorTransitionFraction is only 0 or 1, and the easing maps those ends to themselves, so the
	// target is exactly the pinned color or the background color; the spring animates the jump
	// between the two.
	val topAppBarColorState = animateColorAsState(
		targetValue = lerp(
			topAppBarPinnedColor,
			overlappedColor,
			FastOutLinearInEasing.transform(topAppBarState.colorTransitionFraction),
		),
		animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
	)
	val topAppBarColor by topAppBarColorState

	// The podium shows the first three entries; the list rows are the rest.
	val ratingItemsState = remember(rating) { derivedStateOf { rating.drop(3) } }
	val lazyListState = rememberLazyListState()
	// Each visible list index, plus the index just after the last visible one, is looked up as a
	// position in rating, and the flag is true when any of them holds the user's id. For example,
	// visible indexes 4 to 9 also test index 10. Before anything is laid out the flag is false.
	val isUserVisible by remember(lazyListState, userRating, rating) {
		derivedStateOf {
			val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
			val listIndexes = visibleItemsInfo.map { it.index }.toMutableList()
			if (listIndexes.isEmpty()) return@derivedStateOf false
			listIndexes.add(listIndexes.last() + 1)
			listIndexes.any { rating.getOrNull(it)?.id == userRating?.id }
		}
	}
	// True only for a user with a nonzero position who is not visible and whose entry lies between
	// index 0 and the first visible index, that is, scrolled past above. For example, a first
	// visible index of 7 and the user at index 2 gives true. Because isUserVisible is a remember
	// key, the derived state is rebuilt whenever that flag flips.
	val showUserAtTheTop by remember(lazyListState, userRating, rating, isUserVisible) {
		derivedStateOf {
			if (userRating == null) return@derivedStateOf false
			val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
			visibleItemsInfo.isNotEmpty()
			&& rating.isNotEmpty()
			&& userRating.position != 0
			&& !isUserVisible
			&& rating.slice(0..visibleItemsInfo.first().index).any {
				it.id == userRating.id
			}
		}
	}
	// Rules out the top case, then checks whether any entry from the first visible index to the
	// end is rated at least as high as the user. A missing entry rating counts as -1 and a missing
	// user rating as 0, so with a null user rating only entries rated 0 or more match.
	val showUserAtTheBottom by remember(lazyListState, userRating, rating, isUserVisible, showUserAtTheTop) {
		derivedStateOf {
			if (userRating == null) return@derivedStateOf false
			val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
			visibleItemsInfo.isNotEmpty()
			&& rating.isNotEmpty()
			&& !isUserVisible
			&& !showUserAtTheTop
			&& userRating.position != 0
			&& rating.slice(visibleItemsInfo.first().index..rating.lastIndex).any {
				(it.rating ?: -1) >= (userRating.rating ?: 0)
			}
		}
	}

	// The Surface is filled with the pinned color, while the app bar itself is transparent and
	// paints the animated color as its background. The tab row uses the same animated color, so
	// both change together.
	Surface(
		modifier = modifier,
		color = topAppBarPinnedColor,
		contentColor = Theme.colorScheme.onBackground,
	) {
		Column(
			modifier = Modifier
				.nestedScroll(scrollBehavior.nestedScrollConnection)
		) {
			TopAppBar(
				title = {
					Text(
						text = stringResource(
							id = if (component.isForTeams) {
								R.string.rating_title_teams
							} else {
								R.string.rating_title
							}
						),
					)
				},
				modifier = Modifier.background(color = topAppBarColor, shape = RectangleShape),
				navigationIcon = {
					IconButton(
						onClick = {
							component.onEvent(RatingEvent.OnBack)
						},
					) {
						Icon(
							imageVector = Icons.AutoMirrored.Default.ArrowBack,
							contentDescription = null,
						)
					}
				},
				colors = TopAppBarDefaults.topAppBarColors(
					containerColor = Color.Transparent,
					scrolledContainerColor = Color.Transparent,
					titleContentColor = Theme.colorScheme.onBackground,
				),
				scrollBehavior = scrollBehavior,
			)
			// The tabs are every RatingType entry in declaration order, so the selected index is
			// the current type's position in that list.
			val tabs = remember { RatingType.entries }
			val selectedIndex = tabs.indexOf(ratingType)
			TabRow(
				selectedTabIndex = selectedIndex,
				containerColor = topAppBarColor,
				indicator = { RatingIconContent(selectedIndex, it) },
				divider = {},
				tabs = { TabListContent(tabs, ratingTypeState, component) },
			)
			// The pinned user row receives the animated bar color State so that it matches the bar
			// above it.
			AnimatedVisibility(
				visible = showUserAtTheTop,
				content = { UserRatingContent(topAppBarColorState, userRating, component) },
			)

			// weight(1f) gives the list the space left below the bar, tabs and pinned row, and
			// keeps RatingOverlapStroke under it.
			LazyColumn(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f),
				state = lazyListState,
			) {
				// The enclosing Column scope is handed in as thisColumn, next to the states,
				// because the lazy list content runs in LazyListScope.
				ratingLazyColumnContent(
					rating = rating,
					userRating = userRating,
					component = component,
					ratingItemsDelegate = ratingItemsState,
					isRatingLoadingDelegate = isRatingLoadingState,
					ratingTypeDelegate = ratingTypeState,
					thisColumn = this@Column,
				)
			}
			// Requests the next page once the end of the list comes near
			LaunchedEffect(lazyListState, rating) {
				// The effect restarts whenever the rating list instance or the list state changes.
				// It gets the loading State so it reads the current loading flag rather than a
				// captured value.
				ratingLoadMoreEffect(lazyListState, rating, component, isRatingLoadingState)
			}
			// The stroke takes the background color only while the user's entry sits below the
			// visible rows; otherwise it is transparent.
			RatingOverlapStroke(
				overlappedColor = if (showUserAtTheBottom) overlappedColor else Color.Transparent,
				item = userRating,
				component = component,
			)
		}
	}
}

/** The rating hint card, and the sign-in card while no user is signed in. */
@Composable
internal fun LazyItemScope.RatingHeaderItem(userRating: RatingModel?, rating: List<RatingModel>, component: RatingComponent) {
	Column {
		// The hint card is padded 16dp on top and at both sides, and its expandable part renders
		// HintSubtitleContent.
		ExpandableItem(
			modifier = Modifier.fillMaxWidth().padding(top = 16.dp).padding(horizontal = 16.dp),
			visibleContent = { expanded ->
				ComposableSingletonsRatingContentKt.hintIcon()
				ComposableSingletonsRatingContentKt.hintTitle(this, expanded)
			},
			expandableContent = { HintSubtitleContent(component, it) },
		)
		// The sign-in card is visible only while the component's user state holds a null value.
		BoxAnimatedVisibility(visible = component.user.subscribeAsState().value.value == null, content = { AuthorizeContent(component) })
	}
}

/** The podium of the first three places. */
internal fun LazyListScope.ratingSectionItem(rating: List<RatingModel>, ratingItemsState: State<List<RatingModel>>, component: RatingComponent) {
	// TopRatingSection receives both the full list and the state holding the entries after the
	// first three.
	item { TopRatingSection(rating, ratingItemsState, component) }
}

/** The period's placeholder card for an empty rating. */
internal fun LazyListScope.ratingEmptyItem(component: RatingComponent, ratingTypeState: State<RatingType>) {
	// The placeholder is a single lazy item that reads the current rating type from its State.
	item { RatingTypeHeader(component, ratingTypeState) }
}

// Jumps to 1 as soon as content scrolls under the app bar, 0 otherwise
@OptIn(ExperimentalMaterial3Api::class)
private val TopAppBarState.colorTransitionFraction: Float
	get() = if (overlappedFraction > 0.01f) 1f else 0f
