package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage

private const val LINK_REVIEWS = "https://vk.com/reviews-123456789"
private const val LINK_LICENSE = "https://academy.example/assets/documents/license.pdf"

internal class AboutTypePreviewTapAction(
    private val type: AboutType,
    private val pointerInput: PointerInputScope,
    private val metrics: Metrics,
    private val linkHandler: UriHandler
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        when (type) {
            // Only Reviews and School react to taps. Any other type ignores them.
            AboutType.Reviews -> {
                // Taps near the bottom edge of the area open the reviews page
                if (offset.y + with(pointerInput) { 48.dp.toPx() } >= pointerInput.size.height) {
                    // The click is logged before the link opens, so it is recorded even if opening
                    // fails.
                    metrics.onEvent(
                        MetricsEvent.ClickReviewsButton(MetricsPage.Custom(type.metricsPage))
                    )
                    linkHandler.openUri(LINK_REVIEWS)
                }
            }

            AboutType.School -> {
                // Taps in the band starting at height / 1.4 open the license document
                val height = pointerInput.size.height
                // With a height of 1400, the band starts at 1000 and ends at 1000 +
                // with(pointerInput) { 64.dp.toPx() }.
                val licenseBottom = height / 1.4f + with(pointerInput) { 64.dp.toPx() }
                // The tap is shifted down by with(pointerInput) { 48.dp.toPx() } before the check, so the hit
                // zone sits above the band.
                val tapY = offset.y + with(pointerInput) { 48.dp.toPx() }

                if (tapY in height / 1.4f..licenseBottom) {
                    linkHandler.openUri(LINK_LICENSE)
                }
            }

            else -> Unit
        }
    }
}
