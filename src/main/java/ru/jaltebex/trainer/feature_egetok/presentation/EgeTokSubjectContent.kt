/*
 * Shows an item's subject name as a white label on a translucent black capsule. Tapping it sends
 * an OpenEgeTokAccount event that carries the item's account to the component.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import ru.jaltebex.trainer.feature_egetok.domain.EgeTok
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
private fun EgeTokSubjectContent(
    egeTok: EgeTok,
    component: EgeTokComponent
) {
    // CircleShape on wide text gives a fully rounded capsule. clip comes before background and
    // clickable, so both the fill and the ripple follow that shape. The trailing padding makes the
    // tappable area larger.
    Text(
        modifier = Modifier
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { component.onEvent(OpenEgeTokAccount(egeTok.account)) }
            .padding(horizontal = 12.dp, vertical = 4.dp),
        text = egeTok.subjectName,
        style = Theme.typography.labelWith,
        color = Color.White
    )
}
