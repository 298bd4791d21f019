/*
 * Composes the user's rating block. An animated box appears for the demo student, followed by an
 * expandable card. The card's collapsed part is the excellence rating title and its expanded part
 * is RatingList.
 */
package ru.bradenix.trainer.feature_rating.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.coreui.composables.BoxAnimatedVisibility
import ru.bradenix.trainer.coreui.composables.ExpandableItem
import ru.bradenix.trainer.feature_rating.R
import ru.bradenix.trainer.feature_rating.domain.RatingModel

@Composable
internal fun LazyItemScope.UserRatingItem(
    userRating: RatingModel?,
    rating: List<RatingModel>,
    component: RatingComponent
) {
    // Shown only while the demo student's rating is displayed
    BoxAnimatedVisibility(userRating == RatingModel.demoStudent) {
        // The condition compares with equals, so a null userRating or any other model keeps this
        // box hidden.
        UserToParentRatingBox(component = component)
    }
    // The spacer sits outside the animated box, so the 16 dp gap stays whether the box is visible
    // or not.
    Spacer(Modifier.height(16.dp))
    // The two trailing positional arguments bind by position after the named ones. They must line
    // up with ExpandableItem's own parameter order, and reordering that signature would silently
    // rebind them.
    ExpandableItem(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        collapsedContent = {
            Text(
                text = stringResource(R.string.excellence_rating),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                lineHeight = 20.sp,
                letterSpacing = (-0.23).sp
            )
        },
        content = {
            RatingList(
                component = component
            )
        },
        rating.isEmpty(),
        rating,
        contentPadding = PaddingValues(bottom = 8.dp)
    )
}
