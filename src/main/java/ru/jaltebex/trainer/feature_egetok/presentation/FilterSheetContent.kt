/*
 * Draws the header row of the subject-filter sheet: a title filling the width and a small round
 * close button at the end. It shares the visibility flag with the feed screen, which toggles it
 * from its category button; closing here just writes false to that flag.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

/**
 * Returns a ColumnScope extension lambda so it can be dropped into a sheet's column content.
 */
@Suppress("FunctionName")
internal fun FilterSheetContent(
    isFilterSheetVisible: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // weight with fill=true gives the title all width left after the button, pushing the
        // button to the end and making long titles wrap instead of squeezing it.
        Text(
            text = stringResource(R.string.egetok_subject_selection),
            modifier = Modifier
                .padding(top = 4.dp)
                .weight(1f, true),
            color = Theme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = Theme.typography.headlineSmall.copy(fontSize = 18.sp),
        )
        // clip comes before background and clickable, so both the 20% tint and the click ripple
        // stay inside the 24dp circle.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp)
                .size(24.dp)
                .clip(shape = CircleShape)
                .background(color = Theme.colorScheme.primaryContainer.copy(alpha = 0.2f))
                .clickable {
                    // Only hides the sheet; the selected subjects are left untouched.
                    isFilterSheetVisible.value = false
                },
            contentAlignment = Alignment.Center,
        ) {
            // An 18dp icon centred in the 24dp circle leaves 3dp on each side.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(size = 18.dp),
                tint = Theme.colorScheme.primaryContainer.copy(alpha = 0.8f),
            )
        }
    }
}
