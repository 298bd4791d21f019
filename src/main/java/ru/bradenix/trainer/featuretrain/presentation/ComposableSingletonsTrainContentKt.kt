/*
 * Supplies ready-made composable lambdas for a training screen: close and back icons, button
 * labels, image loading slots, report and solution sheet content, and two status snackbars. Each
 * piece is held in a val, so the same lambda object is handed to every call site. The RowScope.()
 * labels fit Row-based button content slots, and the SubcomposeAsyncImageScope.(State) lambdas fit
 * Coil's per-state image slots. Only the two snackbars keep state: each remembers the line count
 * of its message to pick its vertical alignment.
 */
package ru.bradenix.trainer.featuretrain.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import ru.bradenix.trainer.core_ui.R as CoreR
import ru.bradenix.trainer.coreui.composables.SimpleDragHandle
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.R

/** The screen's fixed composable pieces (labels, icons, snackbars), as the compiler kept them. */
internal object ComposableSingletonsTrainContentKt {
    /**
     * Decorative close icon; a null contentDescription leaves it out of accessibility
     * announcements, so the clickable that wraps it must supply any label.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Close,
            contentDescription = null,
        )
    }

    /**
     * Coil accepts a drawable resource id as the model, so this loads a bundled image through the
     * async loader. The image spans the full width, and its height follows from the drawable's
     * proportions.
     */
    internal val premiumAdsTextImage: @Composable () -> Unit = {
        AsyncImage(
            R.drawable.premium_ads_second_part_text,
            null,
            Modifier.fillMaxWidth(1f),
        )
    }

    /**
     * Text, a 6dp gap and a 16dp arrow. The text has no weight, so the Row measures it at its
     * natural width before the arrow.
     */
    internal val freeBannerButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.task_free_banner_button),
            style = Theme.typography.labelLarge,
        )
        Spacer(Modifier.width(6.dp))
        Icon(
            Icons.AutoMirrored.Rounded.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * The painter state argument is ignored, so the same full-size icon, tinted onBackground,
     * appears whichever loading state selects this slot.
     */
    internal val imageIcon: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
        Icon(
            Icons.Rounded.Image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(1f),
            tint = Theme.colorScheme.onBackground,
        )
    }

    internal val imagePlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
        Image(
            painter = painterResource(CoreR.drawable.image_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(1f),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * weight(1f, false) caps the text at the width left after the fixed spacer and icon. In a
     * 200dp row that is 200 - 8 - 16 = 176dp. A shorter label still shrinks to its own width.
     */
    internal val nextTaskButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.task_button_next_task),
            modifier = Modifier.weight(1f, false),
            style = Theme.typography.labelLarge,
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            Icons.AutoMirrored.Rounded.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * The icon comes before the text here, the reverse of the arrow labels. With no size modifier,
     * the icon takes the default Icon size.
     */
    internal val callHumanButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(CoreR.drawable.ic_person),
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.train_call_human),
            style = Theme.typography.labelLarge,
        )
    }

    /**
     * Same label/arrow layout as nextTaskButtonLabel; the non-filling weight keeps the arrow visible
     * when the text is long.
     */
    internal val callHumanNextTaskButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.task_button_next_task),
            modifier = Modifier.weight(1f, false),
            style = Theme.typography.labelLarge,
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            Icons.AutoMirrored.Rounded.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
    }

    /**
     * Takes the time string and its padding as call arguments, so one lambda serves every message.
     * maxLines = 1 keeps the stamp on a single line.
     */
    internal val messageTimeText: @Composable (String, PaddingValues) -> Unit = { time, timePadding ->
        Text(
            text = time,
            modifier = Modifier.padding(timePadding),
            color = Color.White,
            fontSize = 12.sp,
            maxLines = 1,
        )
    }

    /**
     * The RowScope receiver is unused; it only makes this lambda match a button content slot. The
     * same holds for the next two labels.
     */
    internal val pixieFirstFakeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pixie_fake_button_one),
            style = Theme.typography.titleMedium,
        )
    }

    internal val pixieSecondFakeButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.pixie_fake_button_second),
            style = Theme.typography.titleMedium,
        )
    }

    /**
     * Copy icon followed by its label, separated by an 8dp spacer.
     */
    internal val pixieCopyButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(CoreR.drawable.ic_copy),
            contentDescription = null,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.pixie_fake_copy),
            style = Theme.typography.titleMedium,
        )
    }

    /**
     * lines starts at 0, so the first frame centers the content vertically. Once onTextLayout
     * reports a count above 1, for example 3, the state write recomposes the Row with top
     * alignment. The outer padding comes before clip and background, so the 16dp margins stay
     * outside the rounded fill. The inner padding(16.dp) insets the content inside it, and the
     * 56dp minimum height includes that inner padding.
     */
    internal val statusSnackbar: @Composable (SnackbarData) -> Unit = {
        var lines by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .heightIn(min = 56.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.onBackground)
                .padding(16.dp),
            // Messages that wrap onto several lines are aligned to the top
            verticalAlignment = if (lines > 1) Alignment.Top else Alignment.CenterVertically,
        ) {
            val visuals = it.visuals
            // Layout reserves 28dp, but scale(1.5f) draws the image at 42dp. It therefore
            // overdraws (42 - 28) / 2 = 7dp on each side without moving its neighbours.
            Image(
                painter = painterResource(if (visuals.actionLabel == null) CoreR.drawable.snackbar_success else CoreR.drawable.snackbar_failure),
                contentDescription = null,
                modifier = Modifier.size(28.dp).scale(1.5f, 1.5f).padding(horizontal = 0.dp),
            )
            // This gap is measured from the 28dp layout box, so the visible space between the
            // scaled image and the text is about 12 - 7 = 5dp.
            Spacer(Modifier.width(12.dp))
            // The background color contrasts with the onBackground fill. onTextLayout feeds lines
            // after each layout pass, which drives the alignment choice above.
            Text(
                text = visuals.message,
                color = Theme.colorScheme.background,
                onTextLayout = { result -> lines = result.lineCount },
                style = Theme.typography.titleMedium,
            )
        }
    }

    /**
     * Hint text for the report input, drawn in outlineVariant so it reads as a placeholder.
     */
    internal val reportMessagePlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.task_send_report_placeholder),
            color = Theme.colorScheme.outlineVariant,
        )
    }

    internal val reportCloseIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Close,
            contentDescription = null,
        )
    }

    /**
     * Draws the drag handle first, then invokes the passed content with this same ColumnScope
     * receiver. The content therefore stacks directly below the handle in one column.
     */
    internal val sheetWithDragHandle: @Composable ColumnScope.(@Composable ColumnScope.() -> Unit) -> Unit = {
        SimpleDragHandle()
        it(this)
    }

    /**
     * Padding is applied before navigationBarsPadding, so the system bar inset adds to the 32dp
     * bottom padding rather than replacing it.
     */
    internal val reportSentContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 32.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Arrangement.Center has an effect only when the parent gives the column more height
            // than its children need. Otherwise the stack simply wraps its content.
            Image(
                painter = painterResource(CoreR.drawable.done_circle),
                contentDescription = null,
                modifier = Modifier.size(124.dp),
            )
            // Spacing runs 124dp image, 16dp gap, title, 8dp gap, then subtitle.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.task_report_sent_title),
                style = Theme.typography.titleLarge,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.task_report_sent_subtitle),
                style = Theme.typography.labelLarge,
            )
        }
    }

    /**
     * Renders nothing, for slots that need a composable value but should show no content.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * Same decorative close icon as closeIcon and reportCloseIcon, but a separate value, so
     * changing one does not change the others.
     */
    internal val solutionCloseIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Close,
            contentDescription = null,
        )
    }

    /**
     * Unstyled title text, so it takes whatever text style the enclosing slot provides.
     */
    internal val solutionTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.train_solution_title),
        )
    }

    internal val solutionBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * Empty RowScope content for a row slot that must be filled but should stay blank.
     */
    internal val emptySolutionRowContent: @Composable RowScope.() -> Unit = {}

    /**
     * Same full-size, onBackground-tinted icon as imageIcon, again regardless of the painter state
     * passed in.
     */
    internal val solutionImageIcon: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
        Icon(
            Icons.Rounded.Image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(1f),
            tint = Theme.colorScheme.onBackground,
        )
    }

    /**
     * Unlike imagePlaceholder, this placeholder fills the width at a 2:1 aspect ratio instead of
     * filling the whole box, e.g. 320dp wide gives 160dp tall.
     */
    internal val solutionImagePlaceholder: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State) -> Unit = {
        Image(
            painter = painterResource(CoreR.drawable.image_placeholder),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(1f).aspectRatio(2f),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Back arrow for the publishing screen's navigation slot. The AutoMirrored variant flips it in
     * right-to-left layouts.
     */
    internal val publishingBackIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * Blank RowScope content, matching emptySolutionRowContent, for the publishing screen.
     */
    internal val emptyPublishingRowContent: @Composable RowScope.() -> Unit = {}

    /**
     * Gallery picker icon fixed at 22dp, matching cameraIcon so the two sit evenly side by side.
     */
    internal val galleryIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(CoreR.drawable.ic_image),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
    }

    internal val cameraIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(CoreR.drawable.ic_camera),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
    }

    /**
     * Same snackbar layout as statusSnackbar, repeated for a second call site; a change to one
     * should be mirrored in the other to keep both snackbars identical.
     */
    internal val publishingStatusSnackbar: @Composable (SnackbarData) -> Unit = {
        var lines by remember { mutableIntStateOf(0) }
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .heightIn(min = 56.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.onBackground)
                .padding(16.dp),
            // Messages that wrap onto several lines are aligned to the top
            verticalAlignment = if (lines > 1) Alignment.Top else Alignment.CenterVertically,
        ) {
            // it.visuals supplies both the message text and the actionLabel that decides which
            // drawable is shown.
            val visuals = it.visuals
            // Same success/failure choice as statusSnackbar: only a null actionLabel gives the
            // success drawable.
            Image(
                painter = painterResource(if (visuals.actionLabel == null) CoreR.drawable.snackbar_success else CoreR.drawable.snackbar_failure),
                contentDescription = null,
                modifier = Modifier.size(28.dp).scale(1.5f, 1.5f).padding(horizontal = 0.dp),
            )
            // As in statusSnackbar, the 12dp gap starts from the 28dp layout box, so the 7dp
            // overdraw of the scaled image narrows the visible gap.
            Spacer(Modifier.width(12.dp))
            // Reports its line count into lines, which switches the Row to top alignment once the
            // message wraps past one line.
            Text(
                text = visuals.message,
                color = Theme.colorScheme.background,
                onTextLayout = { result -> lines = result.lineCount },
                style = Theme.typography.titleMedium,
            )
        }
    }
}
