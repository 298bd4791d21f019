/*
 * Draws one full-screen tok: a media player, a right-hand column with avatar, like and comment
 * controls, and a bottom panel. The panel holds the author name, task number, study link, an
 * expandable description and, for the demo lesson, a trial-lesson button. User actions go to the
 * component as EgeTokEvent values. The like state is also kept locally so the icon flips at once.
 * The bottom panel measures itself into sheetHeight, which lifts the side column above it.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.MediaPlayer
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.onSwipeLeft
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureuser.domain.model.isNeedShowAds

@Composable
internal fun PagerScope.EgeTokPage(
    page: Int,
    egeToksDelegate: State<List<EgeTok>>,
    component: EgeTokComponent,
    pagerState: PagerState,
    isCommentsSheetVisibleDelegate: MutableState<Boolean>,
) {
    val index = page
    // Indexes the list directly, so the pager must never report more pages than the list holds.
    val egetok = egeToksDelegate.value[index]
    // The title is the author's name
    val title = egetok.account?.name.orEmpty()
    val metrics = LocalMetrics.current
    // Captures the metrics instance read during composition, so the OpenStudyLink event carries it
    // when the button is tapped later.
    val onOpenStudyLink = {
        component.onEvent(EgeTokEvent.OpenStudyLink(egetok, metrics))
    }

    // A left swipe anywhere on the page sends the same OpenAccount event as tapping the avatar or
    // the name.
    Box(
        Modifier
            .onSwipeLeft { component.onEvent(EgeTokEvent.OpenAccount(egetok)) }
    ) {

        // Only the page that equals pagerState.currentPage gets isAutoplay true. The neighbouring
        // pages kept composed by the pager get false.
        MediaPlayer(
            url = egetok.url,
            isAutoplay = index == pagerState.currentPage,
            modifier = Modifier.fillMaxSize(),
        )

        val density = LocalDensity.current
        // rememberSaveable keeps the description's expanded state across activity recreation. A
        // plain remember would reset it.
        var isExpanded by rememberSaveable { mutableStateOf(false) }
        // Bottom inset of the side panel, updated from the measured bottom sheet
        var sheetHeight by remember { mutableStateOf(156.dp) }

        // The whole side panel (avatar, like, comments) is left out for the inserted demo video,
        // whose counters are -1.
        if (egetok.likes >= 0) {
            // The column sits above the measured bottom panel plus 28dp. For example, a panel
            // measured at 120dp gives 148dp of bottom padding. Until the first measurement, 156dp
            // plus 28dp, that is 184dp, is used.
            Column(
                Modifier
                    .padding(bottom = sheetHeight)
                    .padding(bottom = 28.dp)
                    .align(Alignment.BottomEnd),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Picture(
                    egetok.account?.avatar,
                    Modifier
                        .padding(horizontal = 8.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .clickable { component.onEvent(EgeTokEvent.OpenAccount(egetok)) },
                    shape = CircleShape,
                )

                Spacer(modifier = Modifier.height(20.dp))

                val brushTextStyle = Theme.typography.bodyMedium
                    .copy(
                        fontWeight = FontWeight.Bold,
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.4f),
                            offset = Offset(0f, 4f),
                            blurRadius = 4f
                        )
                    )

                // Keyed on egetok.isLiked, so fresh data with a different like value resets the
                // local toggle to it. Otherwise the tapped state persists.
                var likeSelected by rememberSaveable(egetok.isLiked) { mutableStateOf(egetok.isLiked) }

                // The flag is flipped before the event is sent, so Like carries the state after
                // the tap. For example, an unliked tok sends true.
                IconButton(
                    onClick = {
                        likeSelected = !likeSelected
                        component.onEvent(EgeTokEvent.Like(egetok, likeSelected))
                    },
                ) {
                    Icon(
                        painterResource(if (likeSelected) R.drawable.icon_like_selected else R.drawable.icon_like),
                        contentDescription = ""
                    )
                }
                // The count comes from egetok and not from likeSelected. It changes only when the
                // list delivers updated toks.
                Text(
                    text = egetok.likesCount,
                    style = brushTextStyle
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The caller's sheet flag is set before OpenComments is sent, so the sheet can
                // show while the component handles the event.
                IconButton(
                    onClick = {
                        isCommentsSheetVisibleDelegate.value = true
                        component.onEvent(EgeTokEvent.OpenComments(egetok))
                    },
                ) {
                    Icon(
                        painterResource(R.drawable.icon_comment),
                        contentDescription = ""
                    )
                }
                Text(
                    text = egetok.commentsCount,
                    style = brushTextStyle
                )

                // Always hidden
                AnimatedVisibility(visible = false) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.height(16.dp))
                        IconButton(
                            onClick = { component.onEvent(EgeTokEvent.Share(egetok)) },
                        ) {
                            Icon(
                                painterResource(R.drawable.icon_share),
                                contentDescription = ""
                            )
                        }
                        Text(
                            text = stringResource(R.string.egetok_share),
                            style = brushTextStyle
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(0f to Color.Transparent, 1f to Color.Black))
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
                .onSizeChanged { sheetHeight = with(density) { it.height.toDp() } }
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                androidx.compose.animation.AnimatedVisibility(visible = title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.clickable {
                            component.onEvent(EgeTokEvent.OpenAccount(egetok))
                        },
                        style = Theme.typography.titleMedium,
                        color = Color.White,
                    )
                }

                // A missing task, a task number of 0 or a negative number all hide the label.
                androidx.compose.animation.AnimatedVisibility(visible = (egetok.task?.number ?: 0) > 0) {
                    Text(
                        text = egetok.task?.let { "ЕГЭ #${it.number}" } ?: "",
                        style = Theme.typography.titleMedium,
                        color = Color.Yellow.copy(alpha = 0.6f),
                    )
                }
            }

            // The value returned by collectAsState is itself used as a property delegate, so user
            // is read through it.
            val user by component.user.collectAsState().value

            // Shown only when the tok has an account and the user's ads check returns true.
            AnimatedVisibility(visible = egetok.account != null && user.isNeedShowAds()) {
                PrimaryButton(
                    text = stringResource(R.string.egetok_study_link),
                    onClick = onOpenStudyLink,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // This spacer checks only the account, not the ads check. It can therefore appear even
            // when the study-link button stays hidden.
            if ((egetok.task?.number ?: 0) > 0 || title.isNotEmpty() || egetok.account != null) {
                Spacer(modifier = Modifier.height(8.dp))
            }

            androidx.compose.animation.AnimatedVisibility(visible = egetok.description.isNotEmpty()) {
                Text(
                    text = egetok.description,
                    color = Color.White,
                    modifier = Modifier
                        .heightIn(max = if (isExpanded) 1000.dp else 100.dp)
                        .animateContentSize()
                        .clickable { isExpanded = !isExpanded }
                )
            }

            // The demo lesson video offers a sign-up for a trial lesson
            if (egetok.url == "https://media.example/videos/demo_lesson.mp4") {
                // Unit as the key means the log runs once each time this branch enters
                // composition. It runs again if the page is disposed and later composed anew.
                LaunchedEffect(Unit) { logFreeLessonRendered(metrics) }
                val uriHandler = LocalUriHandler.current

                // Logs the click metric first, then opens the trial-lesson address through the
                // platform URI handler.
                PrimaryButton(
                    text = stringResource(R.string.egetok_trial_lesson_sign),
                    onClick = {
                        metrics.onEvent(MetricsEvent.ClickEgeTokFreeLessonButton)
                        uriHandler.openUri("https://school.example/trial-lesson")
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
