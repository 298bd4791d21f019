/*
 * Renders a rounded subject card: the subject's slug name picks a SubjectType, whose wave image is
 * painted behind the content and whose Russian name appears in white under a fixed label. The card
 * reacts to taps only when onClick is non-null.
 */
package ru.bradenix.trainer.featuresubjects.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.featuresubjects.R

@Composable
fun WaveSubjectItem(
    subject: SubjectModel,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Keyed on subject, so a new subject instance redoes the SubjectType lookup, while
    // recompositions with the same instance reuse it.
    val subjectState = remember(subject) { derivedStateOf { SubjectType.get(subject.slug.name) } }
    val painter = painterResource(subjectState.value.waveBackgroundRes)

    // Modifier order matters: clip comes before clickable and drawBehind, so the ripple and the
    // wave stay inside the large shape. drawBehind comes before padding, so the wave covers the
    // padded area too.
    Column(
        modifier = modifier
            .clip(Theme.shapes.large)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .drawBehind {
                // Wave background is painted behind the content, filling the whole item
                with(painter) {
                    // Painter.draw scales the image to exactly these bounds, so it is stretched
                    // rather than cropped when the card's proportions differ.
                    draw(size)
                }
            }
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.ege_wave),
            color = Color.White,
            style = Theme.typography.labelMedium,
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = subjectState.value.subjectNameRu,
            color = Color.White,
            style = Theme.typography.titleMedium,
        )
    }
}
