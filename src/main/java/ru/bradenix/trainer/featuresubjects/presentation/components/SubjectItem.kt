/*
 * Draws one subject as a rounded row made of its icon, its name and trailing content. Both the
 * icon and the name come from a SubjectType looked up by the subject's slug name. The row is
 * clickable only when onClick is non-null. By default, the trailing content is a reorder icon that
 * turns into a drag handle when reorderableHandleModifier is given.
 */
package ru.bradenix.trainer.featuresubjects.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DragHandle
import androidx.compose.material.icons.rounded.Reorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.midLarge
import ru.bradenix.trainer.coreui.model.SubjectType

/**
 * The default endContent can read reorderableHandleModifier because it is declared earlier in the
 * parameter list. When that modifier is null, a 16dp Reorder icon is shown. Otherwise a 20dp
 * DragHandle icon carries the supplied modifier, so dragging attaches to that icon.
 */
@Composable
internal fun SubjectItem(
    subject: SubjectModel,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    reorderableHandleModifier: Modifier? = null,
    color: Color = Theme.colorScheme.background,
    endContent : @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = if (reorderableHandleModifier == null) Icons.Rounded.Reorder else Icons.Rounded.DragHandle,
            contentDescription = null,
            modifier = reorderableHandleModifier?.size(20.dp) ?: Modifier.size(16.dp),
            tint = Theme.colorScheme.outlineVariant
        )
    }
) {
    // remember is keyed on subject, so the lookup is redone only when a different subject is
    // passed.
    val subjectType by remember(subject) {
        derivedStateOf { SubjectType.get(subject.slug.name) }
    }
    // Clip comes before background so the fill follows the rounded shape. clickable sits after
    // clip so the ripple stays inside it. Padding is applied last, so the padded area is also part
    // of the click target.
    Row(
        modifier = modifier
            .clip(Theme.shapes.midLarge)
            .background(color)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(subjectType.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the name all remaining width, which pushes endContent to the row's end.
        Text(
            text = subjectType.subjectNameRu,
            modifier = Modifier.weight(1f),
            color = Theme.colorScheme.onBackground,
            style = Theme.typography.bodyLarge,
        )

        // endContent is called in RowScope, so custom content can use Row modifiers such as weight
        // or align.
        endContent()
    }
}
