/*
 * Builds an about screen from three layers in one Box: a full-size media player, a transparent top
 * app bar over a dark gradient, and a scrolling panel anchored to the bottom with the subject's
 * name, subtitle, image and free-lesson button. The panel reports its measured height into
 * bottomHeight, and that value sets the player's bottom padding, so the panel's size drives the
 * player layout on the next pass. The flags hideMuteButton, isPaused and isMuted are created here
 * and shared between the player, its slot content and the app bar actions. When aboutSubjectData
 * is null, the texts render empty.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coreui.composables.MediaPlayer
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeTop

/**
 * The opt-in is needed for the experimental Material 3 TopAppBar. All screen state is held with
 * remember inside the Box, so it starts over if this composable leaves composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AboutTypeContent(
    aboutSubjectData: AboutSubjectData?,
    showAboutSubjectData: MutableState<Boolean>,
    metrics: Metrics,
    type: AboutType,
    linkHandler: UriHandler,
) {
    Box {
        // Starts at 20dp so that the player's bottom padding is 0dp before the panel is first
        // measured.
        val bottomHeight = remember { mutableStateOf(20.dp) }
        val density = LocalDensity.current
        val hideMuteButton = remember { mutableStateOf(false) }
        val isPaused = remember { mutableStateOf(false) }
        val isMuted = remember { mutableStateOf(false) }

        // The player is declared first in the Box, so the panel and the app bar draw over it. Its
        // bottom padding is the panel height minus 20dp: a reported 300dp gives 280dp, which
        // leaves the player's lowest 20dp under the panel. The second argument is true while
        // isPaused is false.
        MediaPlayer(
            aboutSubjectData?.animatedHeaderUrl.orEmpty(),
            !isPaused.value,
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = bottomHeight.value - 20.dp),
            isMuted.value,
            { AboutTypePreviewSubjectItem(aboutSubjectData) },
            { BufferingOverlay(isPaused) },
            { AboutSubjectHeader(aboutSubjectData, hideMuteButton) },
        )
        Box {
            // The transparent container lets the player and the gradient show through, and the
            // icons are tinted white so they stay visible over them.
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = Color.White,
                    actionIconContentColor = Color.White,
                ),
                title = {},
                navigationIcon = { AboutSubjectSheet(showAboutSubjectData) },
                actions = { TopAppBarActions(hideMuteButton, isMuted) },
            )
            // Darkening gradient drawn behind the app bar
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .zIndex(-1f)
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0.6f),
                            0.5f to Color.Black.copy(alpha = 0.38f),
                            1f to Color.Transparent,
                        ),
                    ),
            )
        }
        // The panel is aligned to the bottom and drawn last, so it overlaps the player.
        // onSizeChanged comes after the padding modifiers in the chain. Its callback is remembered
        // per density, so a new measurer is built when density changes.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(Theme.shapes.midLargeTop)
                .background(Theme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(20.dp)
                .onSizeChanged(remember(density) { BottomHeightMeasure(density, bottomHeight) }),
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = aboutSubjectData?.name.orEmpty(),
                style = Theme.typography.headlineSmall,
                color = Theme.colorScheme.onBackground,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = aboutSubjectData?.subtitle.orEmpty(),
                style = Theme.typography.bodyLarge,
                color = Theme.colorScheme.outlineVariant,
            )
            Spacer(modifier = Modifier.height(16.dp))
            AsyncImage(
                model = aboutSubjectData?.textRes,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
                filterQuality = FilterQuality.High,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // A click hides the about content, sends a metrics event and then opens an external
            // link, in that order.
            RedirectToFreeLessonButton(
                null,
                Modifier.fillMaxWidth(),
                FreeLessonClickHandler(
                    metrics = metrics,
                    type = type,
                    linkHandler = linkHandler,
                    showAboutSubjectData = showAboutSubjectData,
                ),
            )
        }
    }
}
