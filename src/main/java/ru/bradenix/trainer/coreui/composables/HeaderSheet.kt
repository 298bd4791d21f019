/*
 * Shows a bottom sheet whose top is a full-width header image with a round close button laid over
 * it, followed by a scrolling, centred column of content and then a button. The first overload
 * turns a title and subtitle resource into content and hands it to the second, which builds the
 * sheet through SimpleSheet. The caller owns the visible flag, and both the close button and the
 * sheet closing report back only through onDismiss.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title is a plain string resource, while the subtitle goes through annotatedStringResource.
 * Both are centred, and the subtitle has a fixed 20.sp line height.
 */
@Composable
fun HeaderSheet(
    @DrawableRes headerRes: Int,
    visible: Boolean,
    onDismiss: () -> Unit,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    button: @Composable () -> Unit,
) {
    // containerColor is not passed here, so this overload always uses the theme background.
    HeaderSheet(
        headerRes = headerRes,
        visible = visible,
        onDismiss = onDismiss,
        button = button,
        mainContent = {
            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(titleRes),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.headlineSmall.copy(textAlign = TextAlign.Center),
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = annotatedStringResource(subtitleRes),
                color = Theme.colorScheme.onBackground,
                style = Theme.typography.bodyLarge.copy(textAlign = TextAlign.Center, lineHeight = 20.sp),
            )
        },
    )
}

/**
 * This overload does not change visibility itself. The caller must set visible to false inside
 * onDismiss, or the sheet stays shown.
 */
@Composable
fun HeaderSheet(
    @DrawableRes headerRes: Int,
    visible: Boolean,
    onDismiss: () -> Unit,
    mainContent: @Composable () -> Unit,
    button: @Composable () -> Unit,
    containerColor: Color = Theme.colorScheme.background,
) {
    // Only a change to false is forwarded, and a change to true is ignored. An empty dragHandle
    // lambda is passed, so only the close button offers an explicit control.
    SimpleSheet(
        visible = visible,
        onVisibleChange = { if (!it) onDismiss() },
        dragHandle = {},
        title = {
            Box {
                // contentDescription is null, so accessibility services treat the image as
                // decorative. FillWidth scales its height to keep the aspect ratio.
                Image(
                    painter = painterResource(headerRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )

                // Close button drawn over the header image
                Row(
                    modifier = Modifier.padding(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weighted spacer takes up all free width, which pushes the close button
                    // to the end of the row.
                    Spacer(modifier = Modifier.weight(1f).padding(top = 4.dp))

                    // The 30% black circle keeps the white icon visible on any header image. A tap
                    // calls onDismiss directly rather than going through onVisibleChange.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.3f))
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.White,
                        )
                    }
                }
            }
        },
        containerColor = containerColor,
        fitsSystemWindows = false,
    ) {
        // fitsSystemWindows is false, so navigationBarsPadding keeps the content clear of the
        // navigation bar. The 20.dp padding is added inside that inset.
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            mainContent()

            // The button sits inside the scrolling column, so on tall content it scrolls together
            // with mainContent.
            Spacer(modifier = Modifier.height(24.dp))

            button()
        }
    }
}
