/*
 * A tappable profile row that opens a full-screen widget help overlay. The row creates a Boolean
 * state with rememberSaveable and passes it down through WidgetBoxContent, WidgetDialogAnimated
 * and WidgetDialogContent. A tap on the row sets the state to true, and the back handler and the
 * close button set it back to false. The popup is composed on every pass, and the shared flag
 * decides inside it whether the dialog is visible.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.FullscreenPopup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.CustomIcons
import ru.bradenix.trainer.coreui.icons.Widget
import ru.bradenix.trainer.featureprofile.R

/**
 * Reads the shared flag, so callers don't touch `value` directly.
 */
internal fun MutableState<Boolean>.isWidgetDialogShown() = value

/**
 * Writes the shared flag; passing true opens the overlay and false closes it.
 */
internal fun MutableState<Boolean>.setWidgetDialogShown(flag: Boolean) {
    value = flag
}

/**
 * Stored as a lambda with a LazyItemScope receiver so it can be used as item content in a lazy
 * list.
 */
internal val ProfileWidgetItem: @Composable LazyItemScope.() -> Unit = {
    val showWidgetDialog = rememberSaveable {
        // Starts hidden, and rememberSaveable keeps an open dialog open across activity
        // recreation.
        mutableStateOf(false)
    }

    val theme = Theme

    Row(
        modifier = Modifier
            .clip(theme.shapes.large)
            .background(theme.colorScheme.background)
            .clickable { showWidgetDialog.setWidgetDialogShown(true) }
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row runs in this order: 8 dp lead, icon, 20 dp gap, weighted label, 16 dp gap,
        // arrow.
        Spacer(modifier = Modifier.width(8.dp))

        Icon(imageVector = CustomIcons.Widget, contentDescription = null)

        Spacer(modifier = Modifier.width(20.dp))

        Text(
            text = stringResource(id = R.string.profile_widget),
            modifier = Modifier.weight(1f, true),
            style = Theme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.width(16.dp))

        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }

    FullscreenPopup {
        // Hidden and shown states are handled inside WidgetBoxContent through the same flag the
        // row's click sets.
        WidgetBoxContent(showWidgetDialog)
    }
}
