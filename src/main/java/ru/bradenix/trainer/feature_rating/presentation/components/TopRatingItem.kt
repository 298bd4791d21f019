/*
 * Draws one entry of a top-rating podium as a centered column. A Box stacks three layers in order:
 * the round avatar, an award icon pinned to the top-left corner, and an optional rating pill at
 * the bottom. The caller sets the avatar size, the award drawable and whether the entry is a team.
 * These parameters let one composable draw podium places that differ in size and medal. Below the
 * picture, the person's name and surname sit on two centered lines.
 */
package ru.bradenix.trainer.feature_rating.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.domain.RatingModel

/**
 * The function keeps no state of its own and reads every value from its parameters and from
 * ratingModel. awardIcon must be a vector drawable id, because it is loaded through
 * ImageVector.vectorResource.
 */
@Composable
fun TopRatingItem(ratingModel: RatingModel, avatarSize: Dp, @DrawableRes awardIcon: Int, isForTeams: Boolean) {
    // Centering on both axes keeps the avatar and the name text lined up on one vertical axis,
    // even when the name is narrower or wider than the avatar.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its children in declaration order, so the icon and the rating pill declared
        // after the avatar are painted on top of it.
        Box {
            // The loading slot passed to Picture is a Box clipped to a circle with a transparent
            // background and no size of its own.
            Picture(
                modifier = Modifier
                    .size(avatarSize)
                    .align(Alignment.Center),
                model = ratingModel.avatar,
                shape = CircleShape,
                loading = {
                    Box(
                        Modifier.clip(CircleShape).background(Color.Transparent)
                    )
                }
            )
            // Color.Unspecified as the tint keeps the drawable's own colors instead of recoloring
            // the whole medal with one content color.
            Icon(
                imageVector = ImageVector.vectorResource(awardIcon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart),
                tint = Color.Unspecified
            )
            // The pill is drawn only when rating is non-null, so an entry with no rating shows
            // just the avatar and the medal.
            ratingModel.rating?.let {
                // Modifier order matters here. The first vertical padding acts as an outer margin
                // that lifts the pill 8dp above the avatar's bottom edge. Clip, background and the
                // thin outline then shape the pill, and the final 2dp padding sits inside it.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 8.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.surfaceVariant)
                        .border(0.1.dp, Theme.colorScheme.outline, CircleShape)
                        .padding(2.dp)
                ) {
                    // isForTeams chooses the icon: the zap for teams, the star for individuals.
                    Image(
                        painter = painterResource(
                            if (isForTeams)
                                R.drawable.ic_zap_colored
                            else
                                R.drawable.ic_star_colored
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The number is shown as its plain string form, so a rating of 1250 appears as
                    // "1250" with no grouping.
                    Text(
                        text = ratingModel.rating.toString(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W700,
                        lineHeight = 16.sp,
                    )
                    // The 4dp trailing gap, plus the 2dp inner padding, gives the number more room
                    // on the right than the icon has on the left.
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }
        // Name and surname are joined with a newline to take one line each. If the name is long
        // enough to wrap, the two-line limit cuts the text and ends it with an ellipsis.
        Text(
            text = "${ratingModel.name}\n${ratingModel.surname}",
            lineHeight = 18.sp,
            style = Theme.typography.bodyLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        // This 12dp gap adds to the text's own 16dp bottom padding before the next element.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
