/*
 * Shows one topic as a row with a checkbox, its numbered title and, when it has subtopics, an
 * arrow that expands or collapses them. Subtopics are drawn by calling the same composable again
 * with a left indent, so the whole topic tree renders recursively. The checkbox state comes from
 * the selected list. A topic with no subtopics is checked when it is in that list, and a parent is
 * checked only when every leaf below it is. Each level passes the same onCheck callback and
 * selection list down to its children.
 */
package ru.bradenix.trainer.feature_taskselection.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight

import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_taskselection.domain.Topic

@Composable
fun TopicItem(
    modifier: Modifier,
    topic: Topic,
    selectedTopics: List<Topic>,
    onCheck: (Topic) -> Unit,
) {
    // Keyed on topic and selectedTopics, so the checked value is rebuilt whenever a new selection
    // list arrives.
    val isChecked = remember(topic, selectedTopics) {
        derivedStateOf {
            isSubtopicSelected(selectedTopics, topic)
        }
    }
    // Each item keeps its own expanded flag, and it survives configuration changes. It starts
    // collapsed.
    val isSubtopicsVisible = rememberSaveable { mutableStateOf(false) }
    // The right-pointing arrow is rotated 90° to point down when collapsed and 270° to point up
    // when expanded.
    val arrowRotation = animateFloatAsState(
        targetValue = if (isSubtopicsVisible.value) 270f else 90f
    )

    Column(
        modifier = modifier.animateContentSize()
    ) {
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 8.dp,
                bottom = 16.dp
            )
        ) {
            // The callback receives the topic itself, not the new checked value, for leaves and
            // parents alike.
            EnhancedCheckbox(
                checked = isChecked.value,
                onCheckedChange = { onCheck(topic) }
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .weight(1f),
                text = buildString {
                    // For example, number "3" and name "Sets" give "3. Sets", while an empty
                    // number shows just "Sets".
                    if (topic.number.isNotEmpty()) {
                        append("${topic.number}. ")
                    }
                    append(topic.name)
                },
                style = Theme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Leaves get no arrow, so they cannot be expanded.
            if (topic.subtopics.isNotEmpty()) {
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            isSubtopicsVisible.value = !isSubtopicsVisible.value
                        }
                        .size(28.dp)
                        .padding(4.dp)
                        .rotate(
                            arrowRotation.value
                        ),
                    imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Theme.colorScheme.onBackground
                )
            }
        }
        // Children slide in from half their height below and slide out half their height upward,
        // fading as they move.
        AnimatedVisibility(
            visible = isSubtopicsVisible.value,
            enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it / 2 }) + fadeOut()
        ) {
            Column {
                topic.subtopics.forEach { subtopic ->
                    TopicItem(
                        modifier = Modifier.padding(start = 24.dp),
                        topic = subtopic,
                        selectedTopics = selectedTopics,
                        onCheck = onCheck
                    )
                }
            }
        }
    }
}

/**
 * Recurses down to the leaves. For a parent with leaves B and C, a selection of [B] gives false
 * and [B, C] gives true, whether or not the parent itself is in the list.
 */
private fun isSubtopicSelected(
    selectedTopics: List<Topic>,
    topic: Topic
): Boolean {
    return if (topic.subtopics.isEmpty()) {
        selectedTopics.contains(topic)
    } else {
        return topic.subtopics.all { isSubtopicSelected(selectedTopics, it) }
    }
}
