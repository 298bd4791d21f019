/*
 * Shows a scrollable bottom sheet that previews push notifications for teams and offers a button
 * to join a team. Visibility comes from the caller through visible, and every way of closing is
 * reported through onDismiss: SimpleSheet reporting itself hidden, the round close button, and the
 * join button after it has run onWantJoinTeam. The content is one centered column that runs from
 * the header row to the subtitle, the preview image and the primary button.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gigamole.composefadingedges.FadingEdgesGravity

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import com.gigamole.composefadingedges.horizontalFadingEdges
import ru.bradenix.trainer.feature_teams.R

@Composable
fun PushDemoSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onWantJoinTeam: () -> Unit
) {
    SimpleSheet(
        visible = visible,
        onVisibleChange = { if (!it) onDismiss() },
    ) {
        // Vertical scrolling lets the whole column fit on short screens, and the navigation bar
        // padding keeps the button clear of the system bar before the fixed 24 dp inset is added.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(all = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.teams_demo_push_title),
                    style = Theme.typography.titleMedium.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 26.sp,
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 16.dp),
                )

                // The close button is a 24 dp circle with a 20 percent tint of the secondary
                // color, and because clip comes before clickable, the touch ripple stays inside
                // the circle.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.secondary.copy(alpha = 0.2f))
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp),
                        tint = Theme.colorScheme.secondary.copy(alpha = 0.8f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.teams_demo_push_subtitle),
                style = Theme.typography.bodyMedium
            )

            // The preview drawable comes from the core_ui module's resources, not from this
            // feature's R.
            Image(
                painterResource(ru.bradenix.trainer.core_ui.R.drawable.demo_push_preview),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(horizontal = 12.dp, vertical = 16.dp)
                    .horizontalFadingEdges(
                        length = 48.dp,
                        gravity = FadingEdgesGravity.End
                    ),
                contentScale = ContentScale.None,
            )

            Spacer(modifier = Modifier.height(8.dp))

            PrimaryButton(
                text = stringResource(R.string.teams_i_want_team),
                onClick = {
                    onWantJoinTeam()
                    onDismiss()
                },
                modifier = Modifier.fillMaxWidth(fraction = 1f),
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
