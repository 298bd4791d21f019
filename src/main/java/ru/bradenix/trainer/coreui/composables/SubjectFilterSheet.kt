/*
 * Draws a filter icon with a selection dot, and a bottom sheet for picking subjects from a list.
 * The sheet keeps a draft selection, tempSubjects, which starts from value and is reset whenever
 * value changes. Row taps, checkboxes and radio buttons edit only this draft. Only the done button
 * passes the draft to onValueChange and then calls onDismiss; the close button and sheet dismissal
 * call onDismiss alone. maxSelectionCount picks the mode: above 1 gives checkboxes with a cap,
 * otherwise radio buttons with single choice.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coreui.composables.modifier.scaleOnTap
import ru.bradenix.trainer.coreui.icons.EnhancedRadioButton
import ru.bradenix.trainer.coreui.model.SubjectType

/**
 * Shows the filter icon and marks it with a dot in the top-end corner when isSelected is true.
 * onClick runs on release through scaleOnTap, not on press.
 */
@Composable
fun FilterButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier
            .scaleOnTap(onRelease = { onClick() })
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_filter),
            contentDescription = null,
            Modifier.size(24.dp),
            tint = Theme.colorScheme.primary,
        )
        if (isSelected) {
            // The outer 10dp surfaceVariant circle is padded by 2dp before the inner fill, which
            // leaves a 6dp incorrect-coloured dot inside a 2dp ring.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .size(10.dp)
                    .background(
                        color = Theme.colorScheme.surfaceVariant,
                        shape = CircleShape,
                    )
                    .padding(2.dp)
                    .background(
                        color = Theme.colorScheme.incorrect,
                        shape = CircleShape,
                    )
            )
        }
    }
}

/**
 * value is the committed selection and is never changed here directly. allSubjects defaults to
 * every Slug entry, remembered across recompositions. maxSelectionCount defaults to the number of
 * subjects, so by default the cap never disables a row. A value of 1 switches the rows to
 * single-choice radio buttons.
 */
@Composable
fun SubjectsFilterSheet(
    value: List<Slug>,
    onValueChange: (List<Slug>) -> Unit,
    visible: Boolean,
    onDismiss: () -> Unit,
    allSubjects: List<Slug> = remember { Slug.entries },
    maxSelectionCount: Int = allSubjects.size,
) {
    SimpleSheet(
        visible = visible,
        onVisibleChange = { if (!it) onDismiss() },
        title = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.choose_subjects),
                    modifier = Modifier.padding(top = 4.dp).weight(1f),
                    color = Theme.colorScheme.onBackground,
                    textAlign = TextAlign.Start,
                    style = Theme.typography.headlineSmall.copy(
                        fontSize = 18.sp,
                    )
                )
                // This 24dp round close control calls onDismiss without onValueChange, so the
                // draft is not committed.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Theme.colorScheme.onSurface.copy(0.2f))
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Rounded.Close,
                        null,
                        Modifier.size(18.dp),
                        tint = Theme.colorScheme.onSurface.copy(0.8f)
                    )
                }
            }
        },
    ) {
        Box(Modifier) {
            // Keying on value throws the draft away and reloads it whenever the caller supplies a
            // different committed list.
            var tempSubjects by rememberSaveable(value) { mutableStateOf(value) }

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp)
                    .padding(bottom = 24.dp)
                    .padding(bottom = PrimaryButtonDefaults.ContainerHeight)
                    .navigationBarsPadding(),
            ) {
                allSubjects.forEachIndexed { index, subject ->
                    // Once the limit is reached only already selected subjects stay enabled, except in single-choice mode
                    val enabled = tempSubjects.size < maxSelectionCount || subject in tempSubjects || maxSelectionCount == 1
                    // The row shape comes from the row's index and the total count, so the same
                    // subject can get a different shape if allSubjects is reordered.
                    val shape = ContainerShapeDefaults.shapeForIndex(index, allSubjects.size)
                    val modifier = Modifier
                        .clip(shape)
                        .then(
                            if (enabled) {
                                Modifier.clickable {
                                    // In multi-choice mode a tap toggles the subject's membership.
                                    // Adding appends to the end, so the draft keeps the order in
                                    // which subjects were tapped, not the order of allSubjects.
                                    if (maxSelectionCount > 1) {
                                        if (subject in tempSubjects) {
                                            tempSubjects = tempSubjects - subject
                                        } else {
                                            tempSubjects = tempSubjects + subject
                                        }
                                    } else {
                                        // In single-choice mode, tapping the only selected subject
                                        // clears the selection; any other tap replaces it. For
                                        // example, [A] tapped on A gives [], and [A] tapped on B
                                        // gives [B].
                                        tempSubjects = if (tempSubjects == listOf(subject)) emptyList() else listOf(subject)
                                    }
                                }
                            } else {
                                Modifier
                            }
                        )
                    Row(
                        modifier = modifier
                            .padding(16.dp),
                    ) {
                        // The display type is found by the slug's name and remembered per subject,
                        // so the lookup runs once for each row, not on every recomposition.
                        val type = remember(subject) { SubjectType.get(subject.name) }
                        Image(
                            painter = painterResource(type.iconRes),
                            null,
                            Modifier.size(24.dp),
                        )
                        Spacer(Modifier.width(12.dp))
                        Text(
                            text = type.subjectNameRu,
                            modifier = Modifier.weight(1f),
                            style = Theme.typography.bodyLarge,
                        )
                        if (maxSelectionCount > 1) {
                            val selected = subject in tempSubjects
                            // The checkbox repeats the row's toggle logic, so tapping either one
                            // gives the same draft. Its enabled flag follows the row's, so the cap
                            // blocks both.
                            EnhancedCheckbox(
                                checked = selected,
                                onCheckedChange = {
                                    if (subject in tempSubjects) {
                                        tempSubjects = tempSubjects - subject
                                    } else {
                                        tempSubjects = tempSubjects + subject
                                    }
                                },
                                enabled = enabled,
                            )
                        } else {
                            val selected = subject in tempSubjects
                            // The radio button applies the same clear-or-replace rule as the row
                            // tap in single-choice mode.
                            EnhancedRadioButton(
                                selected = selected,
                                onClick = { tempSubjects = if (tempSubjects == listOf(subject)) emptyList() else listOf(subject) },
                            )
                        }
                    }
                }
            }
            // The done button commits the draft before dismissing, so the caller receives the new
            // list before the onDismiss callback runs.
            PrimaryButton(
                text = stringResource(R.string.egetok_subject_selection_done),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 12.dp),
                onClick = {
                    onValueChange(tempSubjects)
                    onDismiss()
                },
            )
        }
    }
}
