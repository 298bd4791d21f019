/*
 * Renders the full-screen detail panel for one AboutType. It has a top bar with a close icon, a
 * scrolling white card and two buttons pinned over the bottom of that card. The card holds an
 * animated header, body text and, for Teachers only, a filterable set of subject chips that open a
 * modal sheet. The passed Metrics is called at five points: when the panel is shown, when the body
 * text is tapped, when the subject sheet opens or closes, when the free-lesson button is clicked,
 * and nowhere else. All other state is local: whether every subject is listed, the chosen
 * subject's index, and whether the sheet is open. A null type renders only an empty spacer.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.gigamole.composefadingedges.FadingEdgesGravity
import com.t8rin.modalsheet.FullscreenPopup
import com.t8rin.modalsheet.ModalSheet

import ru.bradenix.featureaboutschool.R
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.MediaPlayer
import ru.bradenix.trainer.coreui.composables.MediaPlayerState
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonVariant
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.coreui.composables.modifier.imageMatrixAspectRatio

/**
 * availableSubjects only affects the Teachers chip list, and linkHandler only the link-bearing
 * texts inside the subject sheet.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedContentScope.AboutTypeDetailsContent(
    selectedType: AboutType?,
    metrics: Metrics,
    onDismiss: () -> Unit,
    linkHandler: UriHandler,
    availableSubjects: List<SubjectModel>
) {
    // The whole panel, including every metrics call, exists only while a type is selected.
    if (selectedType != null) {
        // Keyed on selectedType, so the view event is sent when the panel first composes for a
        // type and again only when the type changes, not on every recomposition.
        LaunchedEffect(selectedType) {
            metrics.sendContentViewed(
                type = ContentType.ABOUT_SCHOOL,
                identifier = ContentIdentifier.ScreenPanel(
                    screen = ScreenNamespace.ABOUT_SCHOOL,
                    slot = "panel",
                    component = ComponentNamespace.ABOUT_SCHOOL_DETAILS,
                    entity = selectedType.entityName,
                    subtitle = "about"
                )
            )
        }

        // The top bar takes its own height, and the Box below takes the rest through weight.
        Column(modifier = Modifier.fillMaxSize(1f)) {
            // The title text comes from selectedType.titleRes. The close icon calls the same
            // onDismiss that the "what else" button at the bottom uses.
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(selectedType.titleRes),
                        textAlign = TextAlign.Left,
                        style = Theme.typography.titleSmall
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onDismiss) {
                        Icon(
                            modifier = Modifier.size(28.dp),
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.accessibility_close_dialog)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Theme.colorScheme.background
                )
            )
            // weight(1f) gives this box all the height under the top bar. The scrolling card and
            // the button column share it, and the buttons are declared last, so they draw above
            // the card and stay put while it scrolls.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
            ) {
                // One scroll state drives both verticalScroll and fadingEdges, so the fade tracks
                // the current scroll position.
                val scrollState = rememberScrollState()
                // padding, clip and background come after verticalScroll. So the 16.dp gap and the
                // white card with rounded top corners are part of the scrolled content and move
                // with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .fadingEdges(scrollState, enabled = true)
                        .verticalScroll(scrollState)
                        .padding(top = 16.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp
                            )
                        )
                        .background(Color.White)
                ) {
                    val mediaUrl = selectedType.getAnimatedHeaderUrl()
                    Column {
                        // The header spans the full width at a 1.6 width-to-height ratio, e.g.
                        // 160.dp tall on a 256.dp wide screen. progressiveDraw builds the cover
                        // picture from the values the player hands it, and the trailing lambda
                        // draws a plain surfaceVariant box at the type's own animationRatio.
                        MediaPlayer(
                            mediaUrl,
                            true,
                            Modifier
                                .fillMaxWidth(1f)
                                .aspectRatio(1.6f)
                                .fadingEdges(
                                    null,
                                    Color.White,
                                    true,
                                    length = 32.dp,
                                    gravity = FadingEdgesGravity.End
                                ),
                            progressiveDraw = { s, albumCover, albumCoverPainter ->
                                Box(
                                    modifier = Modifier
                                        .clip(
                                            RoundedCornerShape(
                                                topStartPercent = 0,
                                                topEndPercent = 0,
                                                bottomStartPercent = 50,
                                                bottomEndPercent = 50
                                            )
                                        )
                                        .background(
                                            when (selectedType.animationRatio) {
                                                // animationRatio is compared to exactly 1f. That
                                                // case always gets a plain surfaceVariant
                                                // background. For any other ratio, albumCover is
                                                // used only once s equals MediaPlayerState.Finished,
                                                // falling back to surfaceVariant when it is null.
                                                1f -> Theme.colorScheme.surfaceVariant
                                                else -> when {
                                                    s == MediaPlayerState.Finished ->
                                                        albumCover ?: Theme.colorScheme.surfaceVariant

                                                    else -> Theme.colorScheme.surfaceVariant
                                                }
                                            }
                                        )
                                ) {
                                    // Width over height of the painter's intrinsic size, e.g. 800
                                    // by 500 gives 1.6. It is null while there is no painter.
                                    val realRatio =
                                        albumCoverPainter?.intrinsicSize?.let { it.width / it.height }
                                    // For animationRatio 1f, the painter's matrix ratio is used
                                    // when a painter exists, otherwise a square. For other ratios,
                                    // once Finished the image takes realRatio, or
                                    // imageMatrixAspectRatio when realRatio is null.
                                    val ratio = when (selectedType.animationRatio) {
                                        1f -> albumCoverPainter?.let { Modifier.imageMatrixAspectRatio() }
                                            ?: Modifier.aspectRatio(1f)

                                        else -> when (s) {
                                            MediaPlayerState.Finished -> realRatio?.let {
                                                Modifier.aspectRatio(
                                                    it
                                                )
                                            } ?: Modifier.imageMatrixAspectRatio()

                                            // Playing and every remaining state share the square
                                            // ratio, so the shape only changes on Finished.
                                            MediaPlayerState.Playing -> Modifier.aspectRatio(1f)
                                            else -> Modifier.aspectRatio(1f)
                                        }
                                    }
                                    // FillBounds stretches the picture to exactly the box the
                                    // ratio modifier produces, so the modifier, not the image,
                                    // decides the shape. Without a painter, a flat surfaceVariant
                                    // ColorPainter fills the same area.
                                    Image(
                                        contentScale = ContentScale.FillBounds,
                                        painter = albumCoverPainter
                                            ?: ColorPainter(Theme.colorScheme.surfaceVariant),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .align(Alignment.Center)
                                            .then(ratio)
                                    )
                                }
                            }
                        ) {
                            // Height follows animationRatio, e.g. 1.6f on a 320.dp wide screen
                            // gives 200.dp.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .aspectRatio(selectedType.animationRatio)
                                    .background(Theme.colorScheme.surfaceVariant)
                            )
                        }
                        // Only taps on the body text are reported. pointerInput is keyed on
                        // selectedType, so the tap handler is rebuilt with the current entityName
                        // when the type changes.
                        Text(
                            stringResource(selectedType.textRes),
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .padding(16.dp)
                                .pointerInput(selectedType) {
                                    detectTapGestures(onTap = {
                                        metrics.sendContentClicked(
                                            type = ContentType.ABOUT_SCHOOL,
                                            identifier = ContentIdentifier.ScreenPanel(
                                                screen = ScreenNamespace.ABOUT_SCHOOL,
                                                slot = "info",
                                                component = ComponentNamespace.ABOUT_SCHOOL_DETAILS,
                                                entity = selectedType.entityName,
                                                subtitle = "text"
                                            )
                                        )
                                    })
                                },
                        )

                        // The subject section and its sheet are composed only for
                        // AboutType.Teachers; other types go straight from the text to the end
                        // spacer.
                        if (selectedType == AboutType.Teachers) {
                            Column(
                                modifier = Modifier.padding(horizontal = 16.dp)
                            ) {
                                // Starts true only when availableSubjects is empty, so with no
                                // known subjects every AboutSubjectData entry is listed. Keying on
                                // the list resets the flag whenever a different list arrives, and
                                // rememberSaveable keeps it across recreation.
                                var isShowAll by rememberSaveable(availableSubjects) {
                                    mutableStateOf(availableSubjects.isEmpty())
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(
                                    stringResource(R.string.teachers_by_subjects),
                                    style = Theme.typography.titleMedium,
                                    modifier = Modifier.padding(bottom = 12.dp)
                                )
                                // Recomputed when isShowAll or the list changes. Example: if
                                // availableSubjects holds codes matching the ids of two entries,
                                // only those two chips appear until isShowAll turns true.
                                // Duplicate codes change nothing, since any() needs just one
                                // match.
                                val entries by remember(isShowAll, availableSubjects) {
                                    derivedStateOf {
                                        AboutSubjectData.entries.filter { data ->
                                            isShowAll || availableSubjects.any { it.code == data.id }
                                        }
                                    }
                                }
                                // The chosen subject is held as its index in
                                // AboutSubjectData.entries rather than as the entry itself; null
                                // means none is chosen.
                                var aboutSubjectDataOrdinal by rememberSaveable {
                                    mutableStateOf<Int?>(null)
                                }
                                // Drives the sheet's visibility. It uses plain remember and starts
                                // false.
                                var selected by remember { mutableStateOf(false) }
                                FlowRow(
                                    modifier = Modifier.fillMaxWidth(1f),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalArrangement = Arrangement.spacedBy(8.dp)
                                ) {
                                    // Each chip takes its background from the entry's color and
                                    // its label colour from textColor. A tap records the entry's
                                    // index and opens the sheet.
                                    entries.forEach { data ->
                                        Box(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(20.dp))
                                                .background(Color(data.color))
                                                .clickable {
                                                    aboutSubjectDataOrdinal =
                                                        AboutSubjectData.entries.indexOf(data)
                                                    selected = true
                                                }
                                                .padding(horizontal = 12.dp, vertical = 8.dp)
                                        ) {
                                            Text(
                                                data.shortTitle,
                                                style = Theme.typography.bodySmall,
                                                color = Color(data.textColor)
                                            )
                                        }
                                    }
                                    // The arrow shows only while the list is filtered. Tapping it
                                    // lists every entry; nothing here turns the filter back on,
                                    // except a different availableSubjects list resetting the
                                    // flag.
                                    if (!isShowAll) {
                                        IconButton(onClick = { isShowAll = true }) {
                                            Icon(
                                                painter = painterResource(R.drawable.ic_arrow_right),
                                                contentDescription = null
                                            )
                                        }
                                    }
                                }
                                // A null ordinal becomes -1, and getOrNull returns null for that
                                // or any out-of-range index. So data is null whenever no valid
                                // subject is chosen.
                                val data = AboutSubjectData.entries.getOrNull(aboutSubjectDataOrdinal ?: -1)
                                // Forget the chosen subject once the sheet is closed
                                LaunchedEffect(selected) {
                                    if (!selected) {
                                        aboutSubjectDataOrdinal = null
                                    }
                                }
                                // The sheet is hosted in a FullscreenPopup rather than laid out
                                // inside the scrolling card. Closing it reports back through
                                // onVisibleChange, which sets selected and so triggers the ordinal
                                // reset above.
                                FullscreenPopup {
                                    ModalSheet(
                                        visible = selected,
                                        onVisibleChange = { selected = it }
                                    ) {
                                        // Fires each time selected changes while the sheet content
                                        // is composed. isStarted is true on opening and false on
                                        // closing, and the subtitle is the subject's name, or null
                                        // when none is chosen.
                                        LaunchedEffect(selected) {
                                            metrics.sendContentViewed(
                                                type = ContentType.ABOUT_SCHOOL,
                                                isStarted = selected,
                                                identifier = ContentIdentifier.ScreenPanel(
                                                    screen = ScreenNamespace.ABOUT_SCHOOL,
                                                    slot = "list",
                                                    component = ComponentNamespace.ABOUT_SCHOOL_LIST,
                                                    entity = selectedType.entityName,
                                                    subtitle = data?.name
                                                )
                                            )
                                        }
                                        // The sheet body is empty when data is null.
                                        data?.let {
                                            Column {
                                                // The subject title comes first, then its
                                                // description, then a bold heading and the subject's
                                                // contentTitle, followed by the two lists.
                                                Text(
                                                    it.title,
                                                    style = Theme.typography.titleMedium
                                                )
                                                Text(
                                                    it.description,
                                                    style = Theme.typography.bodySmall,
                                                    modifier = Modifier
                                                        .padding(top = 16.dp, bottom = 16.dp),
                                                    textAlign = TextAlign.Start,
                                                )

                                                Text(
                                                    text = stringResource(R.string.classes_desc),
                                                    style = Theme.typography.bodyBig,
                                                    modifier = Modifier
                                                        .padding(0.dp, 0.dp, 0.dp, 16.dp),
                                                    textAlign = TextAlign.Start,
                                                    fontWeight = FontWeight.W600,
                                                )
                                                Text(
                                                    it.contentTitle,
                                                    style = Theme.typography.bodySmall,
                                                    modifier = Modifier
                                                        .padding(top = 4.dp),
                                                    textAlign = TextAlign.Start,
                                                )
                                                // Each contentList item gets a bullet aligned to the
                                                // top of its row, so a wrapped item stays beside a
                                                // single bullet.
                                                it.contentList.forEach { item ->
                                                    Row(
                                                        modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 4.dp),
                                                    ) {
                                                        Text(
                                                            "•", style = Theme.typography.bodySmall,
                                                            color = Theme.colorScheme.onSurface,
                                                            modifier = Modifier.align(Alignment.Top)
                                                        )
                                                        // Providing linkHandler as LocalUriHandler makes any
                                                        // link opened from this text go through the caller's
                                                        // handler instead of the platform default.
                                                        CompositionLocalProvider(LocalUriHandler provides linkHandler) {
                                                            Text(
                                                                text = item,
                                                                style = Theme.typography.bodySmall,
                                                                modifier = Modifier.padding(start = 8.dp),
                                                                textAlign = TextAlign.Start,
                                                            )
                                                        }
                                                    }
                                                }
                                                // currentContentList items follow as plain lines
                                                // without bullets, under the same link handler.
                                                it.currentContentList.forEach { item ->
                                                    CompositionLocalProvider(LocalUriHandler provides linkHandler) {
                                                        Text(
                                                            item,
                                                            style = Theme.typography.bodySmall,
                                                            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                                                            textAlign = TextAlign.Start,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Keeps the end of the content clear of the buttons pinned to the bottom
                        Spacer(
                            modifier = Modifier.height(
                                PrimaryButtonDefaults.containerHeight * 2 +
                                        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                                        48.dp
                            )
                        )
                    }
                }

                // Pinned to the bottom of the box and lifted above the navigation bar. The spacer
                // at the end of the card reserves the same height: the two buttons, counted as
                // containerHeight each, plus 16.dp top padding, the 16.dp gap and 16.dp bottom
                // padding, which make the 48.dp.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                        .navigationBarsPadding(),
                ) {
                    // The lambda passed here sends a click event tagged "cta" with the current
                    // type's entityName.
                    RedirectToFreeLessonButton(
                        null,
                        Modifier.fillMaxWidth(1f),
                        {
                            metrics.sendContentClicked(
                                type = ContentType.ABOUT_SCHOOL,
                                identifier = ContentIdentifier.ScreenPanel(
                                    screen = ScreenNamespace.ABOUT_SCHOOL,
                                    slot = "panel",
                                    component = ComponentNamespace.ABOUT_SCHOOL_DETAILS,
                                    entity = selectedType.entityName,
                                    subtitle = "cta"
                                )
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The "what else" button only calls onDismiss, closing the panel just as the
                    // top-bar icon does.
                    SecondaryButtonVariant(
                        stringResource(R.string.what_else),
                        onDismiss,
                        Modifier.fillMaxWidth(1f)
                    )
                }
            }
        }
    } else {
        // With no selected type, an empty spacer fills the space and no metrics are sent.
        Spacer(modifier = Modifier.fillMaxSize(1f))
    }
}
