/*
 * Profile header item showing the avatar with a badge, then either the edit content when a user is
 * present or an edit button when the user is null. Both alternatives use the parent column's
 * AnimatedVisibility, so a change of user animates one out and the other in.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreR
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.modifier.premiumBorder
import ru.bradenix.trainer.featureuser.domain.model.User

@Composable
internal fun LazyItemScope.ProfileHeaderItem(
    thisColumn: ColumnScope,
    user: User?,
    showEditDialog: MutableState<Boolean>,
    component: ProfileComponent,
) {
    run {
        // Without a user the picture gets a null model.
        val avatar = user?.avatar

        Box {
            // The premium border is applied unconditionally, whatever the user's status.
            Picture(
                model = avatar,
                modifier = Modifier
                    .size(100.dp)
                    .premiumBorder(true),
                contentScale = ContentScale.Crop,
                loading = {
                    Box {
                        // While loading, a 60 dp person icon stands in inside the 100 dp frame.
                        Icon(
                            modifier = Modifier.size(60.dp),
                            painter = painterResource(CoreR.drawable.ic_person),
                            contentDescription = null,
                        )
                    }
                },
            )
            // Badge overlaid on the top end corner of the avatar
            if (user != null) {
                // Offset 4 dp right and 4 dp up, the 36 dp badge sticks out past the avatar's
                // corner.
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(36.dp)
                        .offset(x = 4.dp, y = (-4).dp),
                    painter = painterResource(CoreR.drawable.nsh_badge),
                    contentDescription = null,
                )
            }
        }
        thisColumn.AnimatedVisibility(
            visible = user != null,
        ) {
            // AnimatedVisibility keeps composing this content while it fades out, so it can
            // receive a null user during that exit.
            EditDialogContent(
                user,
                showEditDialog,
            )
        }

        thisColumn.AnimatedVisibility(
            visible = user == null,
        ) {
            ProfileOpenEditButton(
                component
            )
        }
    }
}
