/*
 * Renders a bottom sheet that asks the user to confirm leaving a team. It is built on SimpleSheet,
 * and the caller fully controls whether it shows through visible and onVisibleChange. The close
 * icon and the primary stay button both only report false through onVisibleChange. The outlined
 * leave button invokes onConfirmAction alone, so hiding the sheet after confirmation is up to the
 * caller.
 */
package ru.bradenix.trainer.feature_teams.presentation.components

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_teams.R

/**
 * Bottom sheet — подтверждение выхода из команды.
 */
@Composable
internal fun LeaveTeamSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onConfirmAction: () -> Unit,
) {
    // The title slot holds only the close control, while the confirmation text and buttons live in
    // the content column below.
    SimpleSheet(
        visible = visible,
        onVisibleChange = onVisibleChange,
        title = {
            // Шапка с кнопкой закрытия, прижатой вправо
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted Spacer takes all remaining row width, which pushes the 30 dp close
                // circle to the right edge. The Box's start padding keeps at least 16 dp between
                // them.
                Spacer(modifier = Modifier.weight(1f).padding(top = 4.dp))
                // The circle clip comes before background and clickable, so both the translucent
                // fill and the touch ripple stay inside the circle instead of the square bounds.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(
                            color = Theme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f),
                        )
                        .clickable { onVisibleChange(false) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The 24 dp icon is centered inside the 30 dp circle, leaving 3 dp on each
                    // side.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Theme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                    )
                }
            }
        },
    ) {
        // navigationBarsPadding is applied after the 20 dp bottom padding, so the buttons end up
        // 20 dp above the system navigation bar instead of underneath it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The vertical spacing is 16 dp above the title, 12 dp between title and subtitle, 24
            // dp before the buttons and 16 dp between the buttons.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.teams_leave_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = Theme.typography.titleLarge,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.teams_leave_subtitle),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = Theme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The emphasized primary action is staying, and it only closes the sheet via
            // onVisibleChange(false) with no other effect.
            PrimaryButton(
                text = stringResource(R.string.teams_stay),
                onClick = { onVisibleChange(false) },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Leaving is styled as a transparent outlined button in the theme's incorrect color.
            // It calls onConfirmAction only and does not hide the sheet, so the caller must set
            // visible to false if the sheet should close.
            SecondaryButton(
                text = stringResource(R.string.teams_leave_button),
                onClick = { onConfirmAction() },
                modifier = Modifier.fillMaxWidth(),
                border = BorderStroke(
                    width = 1.dp,
                    color = Theme.colorScheme.outline,
                ),
                colors = SecondaryButtonDefaults.colors.copy(
                    containerColor = Color.Transparent,
                    contentColor = Theme.colorScheme.incorrect,
                ),
            )
        }
    }
}
