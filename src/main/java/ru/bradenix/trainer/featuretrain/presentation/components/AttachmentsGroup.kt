/*
 * Renders a vertical list of attachment rows, and tapping a row opens its link through the
 * platform URI handler. AttachmentsGroup walks the list in order and lays out one AttachmentItem
 * per entry with 9 dp between rows. An empty list yields an empty Column. Each row shows a fixed
 * document icon, the name over the size text, and a trailing arrow that opens the same link.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.domain.model.Attachment

@Composable
public fun AttachmentsGroup(attachments: List<Attachment>) {
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
        for (attachment in attachments) {
            AttachmentItem(attachment)
        }
    }
}

@Composable
private fun AttachmentItem(item: Attachment) {
    // The handler is read from the composition local once per row, and both click targets pass
    // item.link to openUri unchanged, so the link must be a URI the handler can open.
    val linkHandler = LocalUriHandler.current
    // Clip comes before clickable so the press ripple stays inside the medium shape.
    Row(
        modifier = Modifier
            .clip(Theme.shapes.medium)
            .clickable { linkHandler.openUri(item.link) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(Theme.shapes.medium)
                .background(Theme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center
        ) {
            // The same ic_docx drawable is shown for every attachment. Color.Unspecified keeps the
            // drawable's own colours, and 0.65f of the 40 dp box gives a glyph of about 26 dp.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_docx),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(0.65f),
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the text column all remaining width, which keeps the arrow pinned to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.name, style = Theme.typography.bodyLarge)
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = item.size,
                color = Theme.colorScheme.outlineVariant,
                style = Theme.typography.bodyMedium
            )
        }
        // The order clip, clickable, padding gives a 24 dp circular touch target around a 16 dp
        // glyph (24 minus 4 on each side). Its own clickable takes taps on the arrow, and it opens
        // the same link as the row.
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .clickable { linkHandler.openUri(item.link) }
                .padding(4.dp),
            tint = Theme.colorScheme.outlineVariant
        )
    }
}
