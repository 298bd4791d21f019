/*
 * Shows a full-screen popup asking the user to allow notifications, fading in and out as `visible`
 * changes. While the content is shown, the system bars are transparent with light icons. When the
 * content leaves, the icon color is set from the app's night-mode setting or the system theme. The
 * layout stacks a primary-colored background and a diagonal gradient, then a column with a close
 * button, title, caption and image, and finally a bottom panel with two buttons that overlays the
 * image. "Allow" calls `onRequest`; the close circle and "Later" both call `onClose`, so the
 * caller hides the popup by changing `visible`.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.t8rin.modalsheet.FullscreenPopup

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.linearGradient
import ru.bradenix.trainer.coreui.composables.primaryDefault
import ru.bradenix.trainer.feature_onboarding.R
import ru.bradenix.trainer.core_ui.R as CoreUiR
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

/**
 * The popup host stays composed whenever this function is composed; `visible` only toggles the
 * animated content inside it.
 */
@Composable
fun NotificationsRequestContent(
    visible: Boolean,
    onClose: () -> Unit,
    onRequest: () -> Unit,
) {
    FullscreenPopup(placeAboveAll = true) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            val systemUiController = rememberSystemUiController()

            // SideEffect runs after every successful recomposition, so the transparent bars with
            // light icons are applied again each time this content recomposes, matching the white
            // text on the colored background.
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = false)
            }
            // 0 forces dark and 1 forces light; any other value follows the device. For example,
            // nightMode 2 on a device in dark theme gives true.
            val isDarkTheme = when (LocalSettingsState.current.nightMode) {
                0 -> true
                1 -> false
                else -> isSystemInDarkTheme()
            }
            // The Unit key means this effect starts once, when the content first appears.
            // onDispose runs when AnimatedVisibility removes the content after the fade-out, and
            // it uses the isDarkTheme value captured at that first composition. With a light
            // theme, the bars get dark icons back.
            DisposableEffect(Unit) {
                onDispose {
                    systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = !isDarkTheme)
                }
            }

            // The three resource ids are constants; remember only keeps the same Triple across
            // recompositions.
            val (textId, captionId, imageId) = remember {
                Triple(
                    R.string.notification_req_title,
                    R.string.notification_req_subtitle,
                    CoreUiR.drawable.notification_request_image
                )
            }

            // The outer box paints the primary color under the gradient layer that fills it.
            Box(
                modifier = Modifier.background(Theme.colorScheme.primaryDefault)
            ) {
                // The gradient starts at a fixed color and blends into the primary color by its
                // midpoint, so the rest of the span is plain primary.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .linearGradient(
                            arrayOf(0f to Color(0xFF08C4FF), 0.5f to Theme.colorScheme.primaryDefault),
                            angle = 300f
                        )
                )
                // Children of this Box are drawn in order, so the bottom button panel sits over
                // the lower part of the image column.
                Box {
                    Column(
                        modifier = Modifier.fillMaxSize().statusBarsPadding()
                            .padding(16.dp)
                    ) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // clip comes before background and clickable, so both the dark fill
                            // and the press ripple are circular.
                            Box(
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.5f))
                                    .clickable(onClick = onClose),
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.White
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(36.dp))
                        Column {
                            Text(
                                text = stringResource(textId),
                                color = Color.White,
                                fontWeight = FontWeight.SemiBold,
                                style = Theme.typography.headlineLarge
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The explicit 18.sp fontSize takes precedence over the size in
                            // titleMedium; the style still supplies the other attributes.
                            Text(
                                text = stringResource(captionId),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                style = Theme.typography.titleMedium
                            )
                        }
                        // Image layout
                        Box(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 40.dp)
                                    .padding(bottom = SecondaryButtonDefaults.ContainerHeight * 1.5f)
                                    .weight(1f)
                                // Measures the image 32dp wider than the available width
                                .layout { measurable, constraints ->
                                    val placeable = measurable.measure(
                                        constraints.copy(
                                            maxWidth = constraints.maxWidth + 32.dp.roundToPx()
                                        )
                                    )
                                    // The image box takes the remaining height through weight(1f),
                                    // minus bottom padding of 1.5 button heights that keeps it
                                    // clear of the panel. Its width is measured with the max width
                                    // raised by 32dp: if the column allows 328dp, the content may
                                    // measure up to 360dp. The reported layout is that wider size,
                                    // so the extra width spills past the column's 16dp side
                                    // padding.
                                    layout(placeable.width, placeable.height) {
                                        placeable.place(0, 0)
                                    }
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The model is a drawable resource id. FillWidth scales the image to
                            // the box width and lets its height follow the aspect ratio.
                            AsyncImage(
                                model = imageId,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    // Aligned to the bottom of the overlay Box, this panel's vertical gradient
                    // runs from transparent to primary at its midpoint, so the image fades out
                    // under the buttons. navigationBarsPadding keeps the buttons above the
                    // navigation bar.
                    Column(
                        modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(
                                    Brush.verticalGradient(
                                        0f to Color.Transparent,
                                        0.5f to Theme.colorScheme.primaryDefault,
                                        1f to Theme.colorScheme.primaryDefault
                                    )
                                )
                                .navigationBarsPadding()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This spacer gives the transparent top half of the gradient room to fade
                        // before the first button.
                        Spacer(modifier = Modifier.height(48.dp))
                        // The container color is the theme background and the text is primary, so
                        // this button stands out from the primary-colored panel.
                        SecondaryButton(
                            text = stringResource(R.string.notification_allow),
                            onClick = onRequest,
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Theme.colorScheme.background,
                                contentColor = Theme.colorScheme.primary,
                            )
                        )
                        // "Later" has the same effect as the close circle: it only calls onClose.
                        SecondaryButton(
                            text = stringResource(R.string.notification_later),
                            onClick = onClose,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = Color.White,
                            )
                        )
                        // Leaves a small gap between the last button and the navigation-bar inset.
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    }
}
