/*
 * Shows a bottom sheet describing the user's premium subscription, drawn over a background image
 * that stretches to the sheet's content. The caller owns visibility: the close button only calls
 * onVisibleChange(false), and the same callback is passed to SimpleSheet, so the sheet closes only
 * when the caller feeds the new value back in as visible. While subscriptionInfoDetails equals
 * SubscriptionInfo.Empty a spinner is shown. Once any other value arrives, AnimatedContent
 * switches to a scrollable panel with a banner, the price and the end date.
 */
package ru.bradenix.trainer.featureprofile.presentation.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.gigamole.composefadingedges.FadingEdgesGravity
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.PremiumChip
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.composables.modifier.fadingEdges
import ru.bradenix.trainer.featureprofile.R
import ru.bradenix.trainer.featureuser.domain.model.SubscriptionInfo

/**
 * The function never changes visible itself. Every request to close goes out through
 * onVisibleChange.
 */
@Composable
fun PremiumInfoSheet(
    visible: Boolean,
    subscriptionInfoDetails: SubscriptionInfo,
    onVisibleChange: (Boolean) -> Unit,
) {
    SimpleSheet(
        visible = visible,
        onVisibleChange = onVisibleChange,
        // The handle is drawn inside the content instead
        dragHandle = {},
    ) {
        // The Box takes its size from the Column. The background image uses matchParentSize, so it
        // covers exactly the Column's bounds and adds no height of its own.
        Box(Modifier) {
            // zIndex 2 draws the header and content above the image at zIndex 1, even though the
            // image is declared later in the Box and would otherwise draw on top.
            Column(
                Modifier
                    .zIndex(2F)
                    .fillMaxWidth()
            ) {
                // Created outside AnimatedContent so the scroll position is remembered at this
                // level. Only the loaded branch reads it, for both fadingEdges and verticalScroll,
                // which keeps the fade in sync with scrolling.
                val scrollState = rememberScrollState()
                // The drag handle with the chip is centered at the top, and the close button
                // overlays the top-end corner of the same Box.
                Box(Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier.align(Alignment.TopCenter),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The replacement for SimpleSheet's drag handle: a 24x4 dp pill with 12 dp
                        // of padding around it.
                        Surface(
                            modifier = Modifier.padding(12.dp),
                            shape = CircleShape,
                            color = Theme.colorScheme.dragHandleColor,
                        ) {
                            Box(Modifier.size(width = 24.dp, height = 4.dp))
                        }

                        PremiumChip()
                    }

                    // Modifier order matters here. The padding comes before size, so the 30 dp
                    // circle is inset 20 dp from the corner. The clip comes before background and
                    // clickable, so both the translucent fill and the touch area are round.
                    Box(
                        modifier = Modifier
                            .padding(20.dp)
                            .align(Alignment.TopEnd)
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.3f))
                            .clickable { onVisibleChange(false) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.White,
                        )
                    }
                }

                // The branches are chosen by comparing the state against SubscriptionInfo.Empty
                // with equals. weight(1F, fill = false) gives the content at most the height left
                // below the header without forcing it to fill that space. Long content therefore
                // scrolls inside its slot rather than pushing the header away.
                AnimatedContent(
                    targetState = subscriptionInfoDetails,
                    modifier = Modifier
                        .weight(1F, fill = false),
                    content = { details ->
                        if (details == SubscriptionInfo.Empty) {
                            // The loading placeholder, shown while the details still equal
                            // SubscriptionInfo.Empty.
                            Surface(
                                shape = Theme.shapes.midLarge,
                                color = Theme.colorScheme.background,
                                contentColor = Theme.colorScheme.onBackground,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        } else {
                            // fadingEdges is applied before verticalScroll, so the fade belongs to
                            // the visible viewport rather than moving with the scrolled content.
                            // navigationBarsPadding sits inside the scroll, so the last item can
                            // scroll clear of the navigation bar.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fadingEdges(
                                        scrollState,
                                        isVertical = true,
                                        gravity = FadingEdgesGravity.Start,
                                    )
                                    .verticalScroll(scrollState)
                                    .navigationBarsPadding()
                                    .padding(20.dp)
                            ) {
                                // The click handler receives a URI handler and opens a fixed
                                // external address. Nothing from the subscription details is used
                                // here.
                                Banner(
                                    resId = R.drawable.premium_redirect_banner,
                                    onClick = { uriHandler ->
                                        uriHandler.openUri("https://support.example/chat")
                                    },
                                )
                                // Separates the banner from the subscription card below it.
                                Spacer(modifier = Modifier.height(16.dp))

                                // A constant passed as the format argument of
                                // profile_premium_cost_variant. The shown price does not come from
                                // subscriptionInfoDetails.
                                val singleCost = 990
                                Surface(
                                    shape = Theme.shapes.midLarge,
                                    color = Theme.colorScheme.background,
                                    contentColor = Theme.colorScheme.onBackground,
                                    content = {
                                        Column(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(16.dp),
                                        ) {

                                            // The card reads as pairs of a label and a value: the
                                            // cost first, then the end date after the divider.
                                            Text(
                                                text = stringResource(R.string.profile_about_subscription),
                                                style = Theme.typography.headlineSmall,
                                            )

                                            Spacer(modifier = Modifier.height(16.dp))

                                            Text(
                                                text = stringResource(R.string.profile_cost),
                                                style = Theme.typography.bodyMedium,
                                            )

                                            Spacer(modifier = Modifier.height(4.dp))

                                            Text(
                                                text = stringResource(
                                                    R.string.profile_premium_cost_variant,
                                                    singleCost
                                                ),
                                                style = Theme.typography.titleMedium,
                                            )

                                            Spacer(modifier = Modifier.height(12.dp))

                                            // Separates the price block from the end-date block,
                                            // with 12 dp of space on each side.
                                            Divider(color = Theme.colorScheme.divider)

                                            Spacer(modifier = Modifier.height(12.dp))

                                            Text(
                                                text = stringResource(R.string.profile_active_until),
                                                style = Theme.typography.bodyMedium,
                                            )

                                            Spacer(modifier = Modifier.height(4.dp))

                                            Text(
                                                // Reverses the dash-separated date parts and joins them with dots
                                                text = remember(details.endDate) {
                                                    // Keyed on endDate, so the split and join run again
                                                    // only when the date string changes. For example,
                                                    // "x-y-z" becomes "z.y.x", and a string with no
                                                    // dashes is shown unchanged.
                                                    details.endDate.split("-").reversed()
                                                        .joinToString(".")
                                                },
                                                style = Theme.typography.titleMedium,
                                            )
                                        }
                                    },
                                )
                            }
                        }
                    },
                )
            }

            // Loads a drawable resource and stretches it with FillBounds, ignoring its aspect
            // ratio. At zIndex 1 it stays behind the content column.
            AsyncImage(
                model = R.drawable.premium_sheet_bg,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .zIndex(1F),
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}
