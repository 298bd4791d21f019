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

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.R
import ru.bradenix.trainer.feature_rating.domain.RatingType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RatingContent(
	component: RatingComponent,
	modifier: Modifier,
) {

	val isRatingLoading by component.isRatingLoading.collectAsMeasuredState()
	val ratingList by component.rating.collectAsMeasuredState()
	val rating = ratingList.users
	val userRating = ratingList.student
	val ratingType by component.ratingType.collectAsMeasuredState()

	val topAppBarPinnedColor = Theme.colorScheme.surfaceVariant
	val topAppBarState = rememberTopAppBarState()
	val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
	val overlappedColor = Theme.colorScheme.background
	// Blends the pinned and background colors by the scroll-overlap fraction and springs between
	// them, so the bar and tab row fade together as content slides under them.
	val topAppBarColor by animateColorAsState(
		targetValue = lerp(
			topAppBarPinnedColor,
			overlappedColor,
			FastOutLinearInEasing.transform(topAppBarState.colorTransitionFraction),
		),
		animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
	)

	// The podium row shows the first three entries, or fewer when the list is shorter.
	val ratingItems by remember(rating) { derivedStateOf { rating.take(3) } }
	val lazyListState = rememberLazyListState()
	val isUserVisible by remember(lazyListState, userRating, rating) {
		derivedStateOf {
			val visibleItemsInfo = lazyListState.layoutInfo.visibleItemsInfo
			val listIndexes = visibleItemsInfo.map { it.index }.toMutableList()
			// With no laid-out items there is nothing to match against, so the user is reported as
			// not visible.
			if (listIndexes.isEmpty()) return@derivedStateOf false
			// Treats the item just below the last visible one as visible too, so the user counts
			// as shown one row before it fully enters the viewport.
			listIndexes.add(listIndexes.last() + 1)
			// A null user rating matches only entries whose id is also null.
			listIndexes.any { rating.getOrNull(it)?.id == userRating?.id }
		}
	}
	// Pinned under the tabs only while the user's row has scrolled off the top; a position of 0
	// never pins.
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
	// Depends on showUserAtTheTop so the two sticky rows are never shown together.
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
			// Tab order follows the declaration order of RatingType entries.
			val tabs = remember { RatingType.entries }
			// The selected index also picks which tab position the indicator follows.
			val selectedIndex = tabs.indexOf(ratingType)
			TabRow(
				selectedTabIndex = selectedIndex,
				containerColor = topAppBarColor,
				indicator = { tabPositions ->
					TabRowDefaults.SecondaryIndicator(
						modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
					)
				},
				divider = {},
			) {
				tabs.forEach { model ->
					Tab(
						selected = ratingType == model,
						onClick = {
							component.onEvent(RatingEvent.OnTypeSelected(model))
						},
						text = {
							Text(
								text = model.toString(),
								style = Theme.typography.titleMedium,
							)
						},
						selectedContentColor = Theme.colorScheme.primary,
						unselectedContentColor = Theme.colorScheme.onBackground,
					)
				}
			}
			AnimatedVisibility(
				visible = showUserAtTheTop,
			) {
				userRating?.let {
					Box(modifier = Modifier.background(color = topAppBarColor)) {
						RatingItem.UserItemSticky(
							rank = userRating.position.toString(),
							name = userRating.user.name,
							rating = userRating.rating.toString(),
							avatarUrl = userRating.user.avatarUrl,
						)
					}
				}
			}

			// Weight lets the list take only the leftover height, keeping the bottom sticky row
			// below it rather than over it.
			LazyColumn(
				modifier = Modifier
					.fillMaxWidth()
					.weight(1f),
				state = lazyListState,
			) {
				item {
					Row(
						modifier = Modifier.fillMaxWidth(),
					) {
						ratingItems.forEach { item ->
							RatingItem.TopThreeItem(
								modifier = Modifier.weight(1f),
								rank = item.position.toString(),
								avatarUrl = item.user.avatarUrl,
								name = item.user.name,
								rating = item.rating.toString(),
							)
						}
					}
				}
				// Header copy of the user's row, shown only when the student entry exists.
				if (userRating != null) {
					item {
						RatingItem.UserItemSticky(
							rank = userRating.position.toString(),
							name = userRating.user.name,
							rating = userRating.rating.toString(),
							avatarUrl = userRating.user.avatarUrl,
						)
					}
				}
				item {
					Spacer(modifier = Modifier.height(PaddingLarge))
				}
				// Rank shown here comes from list order, not from the entry's own position field.
				itemsIndexed(rating) { index, item ->
					RatingItem.UserItem(
						rank = "${index + 1}",
						name = item.user.name,
						rating = item.rating.toString(),
						avatarUrl = item.user.avatarUrl,
					)
				}
				item { Spacer(modifier = Modifier.height(PaddingLarge)) }

				// Placeholder lines appear while loading and also whenever the list is empty.
				if (isRatingLoading || rating.isEmpty()) item {
					Column(
						verticalArrangement = Arrangement.spacedBy(PaddingLarge),
					) {
						// The number of placeholder lines is picked anew, between 2 and 10, each
						// time this item is composed.
						repeat((2..10).random()) {
							LoadableLine()
						}
					}
				}
			}
			// Requests the next page once the end of the list becomes visible
			LaunchedEffect(lazyListState) {
				// Emits only when the last visible index changes, so one scroll to the end
				// triggers a single load request per new index.
				snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
					.collect { lastVisibleIndex ->
						if (!isRatingLoading && lastVisibleIndex != null && lastVisibleIndex >= rating.lastIndex) {
							component.onEvent(RatingEvent.OnLoadMore)
						}
					}
			}
			// Placed after the list so it appears at the bottom edge of the screen.
			AnimatedVisibility(
				visible = showUserAtTheBottom,
			) {
				userRating?.let {
					// Uses the plain background color, since the app bar fade does not apply at
					// the bottom.
					Box(modifier = Modifier.background(color = overlappedColor)) {
						RatingItem.UserItemSticky(
							rank = userRating.position.toString(),
							name = userRating.user.name,
							rating = userRating.rating.toString(),
							avatarUrl = userRating.user.avatarUrl,
						)
					}
				}
			}
		}
	}
}

// Jumps to 1 as soon as content scrolls under the app bar, 0 otherwise
@OptIn(ExperimentalMaterial3Api::class)
private val TopAppBarState.colorTransitionFraction: Float
	get() = if (overlappedFraction > 0.01f) 1f else 0f
