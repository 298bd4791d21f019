/*
 * Builds the body of the account sheet: a title row with a small round button, the account
 * description, up to three social-link rows and a full-width study button. Data comes only from
 * EgeTokAccountInfo. Taps either flip the caller-owned isMoreSheetVisible state to true or, for a
 * link row, send a MetricsEvent.OnOpenSocialTT to metrics and then open that link through
 * linkHandler. The study button only forwards to onOpenStudyLink. The link-row tap logic matches
 * the Tg, Vk and Youtube press classes but is written inline here.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_egetokaccount.R
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo
import ru.bradenix.trainer.core_ui.R as CoreUiR

/**
 * Must be called inside a Column because it extends ColumnScope. The "more" button only sets
 * isMoreSheetVisible to true and never sets it back to false, so hiding that sheet is up to
 * whoever reads the state.
 */
@Composable
internal fun ColumnScope.EgeTokAccountSheetContent(
    info: EgeTokAccountInfo,
    onOpenStudyLink: () -> Unit,
    isMoreSheetVisible: MutableState<Boolean>,
    metrics: Metrics,
    linkHandler: UriHandler,
) {
    Column(
        modifier = Modifier.padding(24.dp).navigationBarsPadding(),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.account_description),
                modifier = Modifier.weight(1f),
                style = Theme.typography.displayMedium,
            )

            // Round button that opens the "more" sheet
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(Theme.colorScheme.primary.copy(alpha = 0.2f), RectangleShape)
                    .clickable { isMoreSheetVisible.value = true },
                contentAlignment = Alignment.Center,
            ) {
                // The enclosing Box clips to CircleShape before it draws its background and
                // handles clicks. That way the 20%-alpha fill and the click ripple are both cut to
                // the circle, and the 19dp icon nearly fills the 22dp circle.
                Icon(
                    imageVector = Icons.Default.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.size(19.dp),
                    tint = Theme.colorScheme.primary.copy(alpha = 0.8f),
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = info.description,
            overflow = TextOverflow.Ellipsis,
            style = Theme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // spacedBy adds 12dp only between rows that are actually emitted. A missing link therefore
        // leaves no extra gap, and with no links at all the column adds no height.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The row appears only when tgLink is neither null nor empty. The isNullOrEmpty check
            // also smart-casts tgLink to a non-null String for openUri and Text.
            if (!info.tgLink.isNullOrEmpty()) {
                Row(
                    modifier = Modifier.pointerInput(info.tgLink) {
                        // The metrics event is sent before openUri, so the tap is counted even if
                        // opening the link throws.
                        detectTapGestures(
                            onTap = {
                                metrics.onEvent(MetricsEvent.OnOpenSocialTT.Tg)
                                linkHandler.openUri(info.tgLink)
                            },
                        )
                    },
                    verticalAlignment = Alignment.Top,
                ) {
                    // The icon has a null contentDescription because the link text beside it
                    // already carries the meaning.
                    Icon(
                        painter = painterResource(CoreUiR.drawable.ic_tg),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colorScheme.primary,
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    Text(
                        text = info.tgLink,
                        style = Theme.typography.bodyMedium,
                        color = Theme.colorScheme.primary,
                    )
                }
            }

            // Same pattern as the Telegram row, but it sends the Vk event and uses the
            // ic_vk_variant icon.
            if (!info.vkLink.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .pointerInput(info.vkLink) {
                            detectTapGestures(
                                onTap = {
                                    metrics.onEvent(MetricsEvent.OnOpenSocialTT.Vk)
                                    linkHandler.openUri(info.vkLink)
                                },
                            )
                        },
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(CoreUiR.drawable.ic_vk_variant),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colorScheme.primary,
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    Text(
                        text = info.vkLink,
                        style = Theme.typography.bodyMedium,
                        color = Theme.colorScheme.primary,
                    )
                }
            }

            // Same pattern again, with the Yt event and the ic_youtube icon.
            if (!info.youtubeLink.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .pointerInput(info.youtubeLink) {
                            detectTapGestures(
                                onTap = {
                                    metrics.onEvent(MetricsEvent.OnOpenSocialTT.Yt)
                                    linkHandler.openUri(info.youtubeLink)
                                },
                            )
                        },
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = painterResource(CoreUiR.drawable.ic_youtube),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colorScheme.primary,
                    )

                    Spacer(modifier = Modifier.width(6.dp))

                    Text(
                        text = info.youtubeLink,
                        style = Theme.typography.bodyMedium,
                        color = Theme.colorScheme.primary,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The button fills the width, and its click goes straight to onOpenStudyLink. No metrics
        // event is sent from this composable.
        PrimaryButton(
            text = stringResource(R.string.account_study_with_me),
            onClick = onOpenStudyLink,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
