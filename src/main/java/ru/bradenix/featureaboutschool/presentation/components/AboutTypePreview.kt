package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.t8rin.modalsheet.FullscreenPopup
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coreui.metrica.LocalMetrics

@Composable
fun AboutTypePreview(
    visible: Boolean,
    onDismiss: () -> Unit,
    type: AboutType?,
    availableSubjects: List<SubjectModel>,
) {
    val linkHandler = LocalUriHandler.current
    val metrics = LocalMetrics.current

    // Everything runs inside this wrapper, so the show and hide animations play within it.
    FullscreenPopup {
        val enter = slideInVertically { it } + fadeIn()
        val exit = slideOutVertically { it } + fadeOut()
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxWidth(),
            enter = enter,
            exit = exit
        ) {
            // The type is checked inside the animated block, so a null type shows nothing but
            // still plays the enter and exit transitions.
            if (type != null) {
                AboutTypePreviewContent(onDismiss, type, metrics, linkHandler, availableSubjects)
            }
        }
    }
}
