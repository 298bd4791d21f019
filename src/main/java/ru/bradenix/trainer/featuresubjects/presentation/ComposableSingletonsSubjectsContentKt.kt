/*
 * Keeps reusable composable lambdas for the subjects screen as internal vals, so each caller gets
 * the same lambda instance rather than a new one on every composition. Two of them match the
 * content signature of AnimatedContent and draw only from the value passed in, a trained count or
 * a done flag. The other two fill slots: a sheet body that draws nothing, and a Coil subcompose
 * image slot that shows a white person icon whatever the painter state.
 */
package ru.bradenix.trainer.featuresubjects.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuresubjects.R

/** Singleton composable lambdas shared by the subjects screen content. */
object ComposableSingletonsSubjectsContentKt {

    // Empty sheet content
    internal val emptySheetContent: @Composable ColumnScope.(Any?) -> Unit = { }

    // Placeholder icon shown by the picture
    internal val personPlaceholderIcon: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
        Icon(Icons.Filled.Person, null, Modifier.fillMaxSize(), tint = Color.White)
    }

    // Card with the trained tasks count
    internal val trainedCountCard: @Composable AnimatedContentScope.(Int) -> Unit = { trainedCount ->
        val spacing = 16.dp
        Column(modifier = Modifier.padding(spacing)) {
            // Weight 1f gives the label all the width the arrow leaves, so the arrow sits at the
            // row's trailing end however long the text is.
            Row {
                Text(
                    text = stringResource(R.string.subjects_trained_tasks_count),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = Theme.typography.bodyMedium,
                )
                // The arrow reuses the 16 dp spacing as its size, matching the card padding.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(spacing), tint = Color.White)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The 4 dp top padding makes the icon's slot 24 dp, with the 20 dp glyph drawn at its
            // bottom, which lowers it relative to the vertically centered number.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(ru.bradenix.trainer.core_ui.R.drawable.ic_tasks), null,
                    Modifier.padding(top = 4.dp).size(20.dp), tint = Color.White
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The count is printed as a plain decimal, so 12 becomes "12", with no grouping or
                // unit.
                Text(text = trainedCount.toString(), color = Color.White, style = Theme.typography.headlineMedium)
            }
        }
    }

    // Done mark or empty circle
    internal val doneMark: @Composable AnimatedContentScope.(Boolean) -> Unit = { isDone ->
        if (isDone) {
            Image(
                painterResource(ru.bradenix.trainer.core_ui.R.drawable.ic_done_green), null,
                Modifier.size(24.dp), contentScale = ContentScale.Fit
            )
        } else {
            // The outline circle has the same 24 dp size as the check image, so toggling the flag
            // leaves the layout size unchanged.
            Box(Modifier.size(24.dp).border(1.5.dp, Color.White, CircleShape))
        }
    }
}
