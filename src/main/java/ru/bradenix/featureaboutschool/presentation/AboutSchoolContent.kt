/*
 * Renders the about-school screen in Compose: a scrollable page with a header image, a back
 * button, and a grid of topic tiles, plus a free lesson button pinned over the bottom. Tapping a
 * tile stores that tile's index in saveable state, and a preview composable placed after the
 * surface shows the matching topic until it is dismissed. Back presses go to the component as an
 * event, and the component's subjects are read as state and passed to the preview. Metrics are
 * sent once when the screen enters composition and again on each free lesson button click.
 */
package ru.bradenix.featureaboutschool.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.featureaboutschool.R
import ru.bradenix.featureaboutschool.presentation.components.AboutType
import ru.bradenix.featureaboutschool.presentation.components.AboutTypePreview
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.PrimaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.RedirectToFreeLessonButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeBottom
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.coreui.metrica.LocalMetrics

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AboutSchoolContent(component: AboutSchoolComponent, modifier: Modifier) {
    // The index of the selected tile in AboutType.entries, or null when no preview is open. It is
    // an Int rather than the enum, so rememberSaveable can keep it across configuration changes;
    // the default null means the screen opens with the preview hidden.
    var selectedAboutTypeOrdinal by rememberSaveable { mutableStateOf<Int?>(null) }
    Surface(
        modifier = modifier,
        color = Theme.colorScheme.surfaceVariant,
        contentColor = Theme.colorScheme.onBackground,
    ) {
        // The Box holds the scrolling content and lets the free lesson button be drawn on top of
        // it, aligned to the bottom instead of scrolling away.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, Theme.shapes.midLargeBottom),
                ) {
                    // The back button is stacked over the header image, and statusBarsPadding
                    // keeps it below the system status bar.
                    Box {
                        AsyncImage(R.drawable.about_schoold_top_header, null, contentScale = ContentScale.FillWidth)
                        IconButton(
                            onClick = { component.onEvent(AboutSchoolEvent.OnBack) },
                            modifier = Modifier.padding(4.dp).statusBarsPadding(),
                        ) {
                            Icon(Icons.Default.ArrowBack, contentDescription = null)
                        }
                    }
                    AsyncImage(R.drawable.about_schoold_top_text, null, contentScale = ContentScale.FillWidth)
                }
                Spacer(Modifier.height(24.dp))
                // The lower sheet gets rounded top corners against the surfaceVariant backdrop
                // that shows through the 24dp spacer above it.
                Column(
                    modifier = Modifier
                        .background(Theme.colorScheme.background, Theme.shapes.midLargeTop)
                        .padding(horizontal = 20.dp)
                        .navigationBarsPadding()
                        // Leaves room for the floating free lesson button
                        .padding(top = 20.dp, bottom = PrimaryButtonDefaults.containerHeight + 36.dp),
                ) {
                    Text(
                        stringResource(R.string.know_more),
                        style = Theme.typography.displayMedium,
                    )
                    Spacer(Modifier.height(16.dp))
                    Box(
                        Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // FlowRow wraps the tiles onto new lines with 8dp gaps both ways, and the
                        // centering Box keeps any leftover width split evenly on each side.
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Each tile's width is half of the screen width minus 52dp, so two
                            // tiles and the 8dp gap fit inside the 20dp side padding. On a 360dp
                            // screen, for example, each tile is 154dp, and two tiles plus the gap
                            // take 316dp of the 320dp left. Tapping a tile records its index,
                            // which makes the preview visible.
                            AboutType.entries.forEach { type ->
                                Banner(
                                    resId = type.tileRes,
                                    modifier = Modifier.width(((LocalConfiguration.current.screenWidthDp - 52).toFloat()/2).dp).clip(RoundedCornerShape(20)),
                                    true,
                                    onClick = {
                                        _ -> selectedAboutTypeOrdinal = AboutType.entries.indexOf(type)
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // The metrics and URI handler are read here in composable scope, because the click
            // lambda below cannot read composition locals itself.
            val metrics = LocalMetrics.current
            val linkHandler = LocalUriHandler.current
            // With Unit as the key, the render event fires once per entry into composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                metrics.onEvent(MetricsEvent.RenderInfoPages(MetricsPage.MainInfo))
            }
            // The click sends the metrics event first and then opens the external link through the
            // platform URI handler.
            RedirectToFreeLessonButton(
                state = null,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(16.dp)
                    .navigationBarsPadding(),
                onClick = {
                    metrics.onEvent(MetricsEvent.ClickFreeLessonButton(MetricsPage.MainInfo))
                    linkHandler.openUri("https://t.me/example_lesson_bot?start=app_android_trainer")
                }
            )
        }
    }
    // The preview sits outside the Surface, so it draws over the whole screen. With no selection,
    // getOrNull(-1) gives a null type while visible is false. Dismissing resets the index to null,
    // and reading subjects through subscribeAsState recomposes the preview when the subjects
    // change.
    AboutTypePreview(
        visible = selectedAboutTypeOrdinal != null,
        onDismiss = { selectedAboutTypeOrdinal = null },
        type = AboutType.entries.getOrNull(selectedAboutTypeOrdinal?:-1),
        component.subjects.subscribeAsState().value,
    )
}
