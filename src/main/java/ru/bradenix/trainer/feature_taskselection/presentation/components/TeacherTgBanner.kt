/*
 * Shows a subject-specific banner image. Tapping it logs a redirect metrics event naming the
 * current task page and subject, then opens the subject's link.
 */
package ru.bradenix.trainer.feature_taskselection.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.coreui.model.SubjectType

@Composable
internal fun TeacherTgBanner(subjectType: SubjectType, taskType: TaskType) {

    // Both locals are read during composition because the click lambda cannot read composition
    // locals.
    val metrics = LocalMetrics.current
    val context = LocalContext.current

    // The image and link pair is recomputed only when the subject changes.
    val (imageResId, link) = remember(subjectType) { subjectType.teacherTg }

    // On click, the page name is the localized title of the task type, resolved at click time, and
    // the event is logged before the link is opened.
    Banner(
        resId = imageResId,
        modifier = Modifier
            .clip(RoundedCornerShape(26))
            .background(Color.Gray, RectangleShape),
        enableIndication = true,
        onClick = {
            val type = context.getString(taskType.titleId)
            val subject = subjectType.subjectNameEng
            metrics.onEvent(
                MetricsEvent.RedirectToTeacherTg(
                    page = type,
                    subjectName = subject,
                )
            )

            it.openUri(link)
        }
    )
}
