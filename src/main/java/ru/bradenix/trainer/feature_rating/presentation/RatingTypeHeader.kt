/*
 * Draws the header above the rating list. It leaves a 16 dp gap, then lays out a rounded,
 * full-width row with a caption on the left and a 70 dp picture on the right. The caption follows
 * the RatingType read from the passed State. The picture depends only on whether the component is
 * for teams.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_rating.R
import ru.bradenix.trainer.feature_rating.domain.RatingType

@Composable
internal fun LazyItemScope.RatingTypeHeader(
    component: RatingComponent,
    ratingTypeState: State<RatingType>
) {
    // Delegating with by reads the state during composition, so a new rating type recomposes this
    // header and swaps the caption.
    val ratingType by ratingTypeState
    Spacer(Modifier.height(16.dp))
    // Bottom alignment lines the caption up with the lower edge of the picture instead of centring
    // it vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = Theme.colorScheme.background
            ),
        verticalAlignment = Alignment.Bottom
    ) {
        // weight(1f) gives the text all the width left over after the fixed-size picture.
        Text(
            text = stringResource(
                when (ratingType) {
                    // The when has no else branch, so a new RatingType value needs its own string
                    // here or the code stops compiling.
                    RatingType.All -> R.string.rating_placeholder_all
                    RatingType.Month -> R.string.rating_placeholder_month
                    RatingType.Week -> R.string.rating_placeholder_week
                }
            ),
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            style = Theme.typography.bodyLarge
        )
        // FillWidth scales the picture to the 70 dp width. The null contentDescription makes
        // accessibility services treat it as decoration.
        Image(
            painter = painterResource(
                when (component.isForTeams) {
                    true -> CoreUiResources.drawable.zap_trimmed
                    false -> CoreUiResources.drawable.star_trimmed
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(70.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
