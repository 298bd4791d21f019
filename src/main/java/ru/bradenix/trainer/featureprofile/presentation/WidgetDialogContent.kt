/*
 * Lays out the full-screen widget dialog. A banner image fills the top, a transparent app bar with
 * a close button sits over it, and a sheet anchored to the bottom holds a title card and a
 * numbered list of how-to steps. The close button clears the same shared flag the back handler
 * clears, so either path hides the overlay through the parent's animated visibility.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLargeTop
import ru.bradenix.trainer.featureprofile.R

/**
 * TopAppBar is marked experimental in Material3, so the opt-in is required to call it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WidgetDialogContent(
    showWidgetDialog: MutableState<Boolean>
) {
    val theme = Theme

    // A local function lets the IconButton take a function reference. It writes `value` directly,
    // which has the same effect as setWidgetDialogShown(false).
    fun dismiss() {
        showWidgetDialog.value = false
    }

    Box(
        Modifier.fillMaxSize()
    ) {
        // FillWidth scales the banner to the full width, and its height follows the image's aspect
        // ratio. The sheet is aligned to the bottom of the same Box, so it can overlap the banner
        // when space is short.
        AsyncImage(
            model = R.drawable.widget_banner,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillWidth
        )

        // The app bar is aligned to the top over the banner, with an empty title. Its transparent
        // container keeps the image visible behind the white close icon.
        TopAppBar(
            title = {},
            modifier = Modifier.align(Alignment.TopCenter),
            navigationIcon = {
                IconButton(onClick = ::dismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = Color.White
            ),
        )

        // The outer column is anchored to the bottom with only its top corners shaped by
        // midLargeTop. Its surfaceVariant background shows through the 12 dp gap between the two
        // cards.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(theme.shapes.midLargeTop)
                .background(theme.colorScheme.surfaceVariant)
                .align(Alignment.BottomCenter)
        ) {
            // The first card holds the headline and the subtitle. The subtitle is tinted with
            // outlineVariant.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(theme.shapes.medium)
                    .background(theme.colorScheme.background)
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(R.string.profile_widget_title),
                    style = Theme.typography.headlineMedium
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = stringResource(R.string.profile_widget_subtitle),
                    style = Theme.typography.bodyLarge,
                    color = Theme.colorScheme.outlineVariant
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // navigationBarsPadding sits inside the 16 dp padding on this lower card, so the last
            // step stays above the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(theme.shapes.medium)
                    .background(theme.colorScheme.background)
                    .padding(16.dp)
                    .navigationBarsPadding()
            ) {
                Text(
                    text = stringResource(R.string.profile_widget_how),
                    style = Theme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.height(12.dp))

                // spacedBy(8.dp) puts 8 dp between step rows but none after the last one.
                Column(
                    Modifier,
                    Arrangement.spacedBy(8.dp)
                ) {
                    // remember keeps the six resource IDs across recompositions. A new step needs
                    // both a string resource and an entry in this list.
                    val howSteps = remember {
                        listOf(
                            R.string.profile_widget_how_1,
                            R.string.profile_widget_how_2,
                            R.string.profile_widget_how_3,
                            R.string.profile_widget_how_4,
                            R.string.profile_widget_how_5,
                            R.string.profile_widget_how_6
                        )
                    }
                    // The index is zero-based, so the first step shows "1. " and the sixth shows
                    // "6. ".
                    howSteps.forEachIndexed { index, howRes ->
                        Row {
                            Text(
                                text = "${index + 1}. ",
                                style = Theme.typography.bodyLarge
                            )

                            // The weight gives the step text the width left over after the number,
                            // so long steps wrap beside the number instead of under it.
                            Text(
                                text = stringResource(id = howRes),
                                Modifier.weight(1f, true),
                                style = Theme.typography.bodyLarge,
                            )
                        }
                    }
                }
            }
        }
    }
}
