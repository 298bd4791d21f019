/*
 * Lays out one rating row left to right, with all text in the caller's color: place, round avatar,
 * name filling the free width, then a team or student icon and the points.
 */
package ru.bradenix.trainer.feature_rating.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.domain.RatingModel

/** One list row of a rating: place, avatar, name and the points of the period, in [color]. */
@Composable
fun RatingItem(color: Color, item: RatingModel, isForTeams: Boolean, modifier: Modifier) {
    Row(modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 36dp width keeps avatars aligned whatever the number of digits; a row without
        // a place shows 0.
        Text(text = item.position.toString(), color = color, style = Theme.typography.bodyLarge, modifier = Modifier.width(36.dp))
        Picture(model = item.avatar, modifier = Modifier.size(40.dp), shape = CircleShape)
        Spacer(Modifier.width(12.dp))
        // trim drops the joining space when a part is empty, so a placeholder row with both names
        // empty shows an empty string, not a space. weight(1f) lets the name ellipsize and keeps
        // the points at the end.
        Text(
            text = "${item.name} ${item.surname}".trim(), color = color, style = Theme.typography.bodyLarge,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f),
        )
        Image(
            painter = painterResource(if (isForTeams) R.drawable.ic_zap_colored else R.drawable.ic_star_colored),
            contentDescription = null, modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(4.dp))
        // A null rating is shown as 0.
        Text(text = (item.rating ?: 0).toString(), color = color, style = Theme.typography.bodyLarge)
    }
}
