package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.z_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import com.t8rin.modalsheet.e_2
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
    e_2.a {
        val enter = z_2.n() + z_2.f()
        val exit = z_2.q() + z_2.g()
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
