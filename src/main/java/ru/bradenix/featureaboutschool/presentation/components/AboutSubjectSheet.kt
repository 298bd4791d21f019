/*
 * Shows a large text button that closes the bottom sheet by writing false into the caller's
 * showAboutSubjectData flag.
 */
package ru.bradenix.featureaboutschool.presentation.components

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

@Composable
internal fun AboutSubjectSheet(showAboutSubjectData: MutableState<Boolean>) {
    // The click only ever sets false, so opening the sheet is left to whoever holds the flag.
    IconButton(
        onClick = { showAboutSubjectData.value = false },
    ) {
        Text(
            text = "Close Bottom Sheet",
            fontSize = 28.sp,
        )
    }
}
