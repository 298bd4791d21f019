/*
 * Renders the full-screen profile edit form: a header whose back button runs HideEditDialogAction
 * with the shown flag, two name fields, a snackbar area and a save button. The fields edit local
 * copies of the user's names, and these copies are reset whenever a different user value arrives.
 * The save button is enabled by comparing those copies with the user, and its loading state
 * follows the component's saving flag. Pressing save hands the focus manager, the component, both
 * name states, a coroutine scope and the snackbar host to UpdateUserInfoAction.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.core_ui.R as CoreR

@Composable
internal fun ProfileEditDialogContent(
    showEditDialog: MutableState<Boolean>,
    component: ProfileComponent,
    user: User?,
    focus: FocusManager,
) {
    Column(modifier = Modifier.fillMaxSize().background(Theme.colorScheme.background)) {
        // Header row with the close button and the title
        Row(modifier = Modifier.safeDrawingPadding(), verticalAlignment = Alignment.CenterVertically) {
            // Keyed on the flag state, so one click handler object is reused across recompositions
            // and is rebuilt only when a different state object is passed in.
            IconButton(onClick = remember(showEditDialog) { HideEditDialogAction(showEditDialog) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(stringResource(R.string.profile_editing), style = Theme.typography.titleLarge)
        }
        // Scrollable form column
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(16.dp)
        ) {
            // Keyed on user: when a new user value arrives, the field resets to that name and
            // unsaved edits are lost. A null user gives null, which is shown as empty text.
            val firstName = remember(user) { mutableStateOf(user?.firstName) }
            val lastName = remember(user) { mutableStateOf(user?.lastName) }
            Text(stringResource(R.string.profile_name), style = Theme.typography.bodyLarge)
            Spacer(Modifier.height(8.dp))
            // For example, if the stored first name is "Ann", typing "Anna" makes the names differ
            // and enables save, while clearing the field to empty disables it.
            TextInput(firstName.value ?: "", { firstName.value = it }, "", Modifier.fillMaxWidth())
            Spacer(Modifier.height(20.dp))
            Text(stringResource(R.string.profile_last_name), style = Theme.typography.bodyLarge)
            Spacer(Modifier.height(8.dp))
            TextInput(lastName.value ?: "", { lastName.value = it }, "", Modifier.fillMaxWidth())
            Spacer(Modifier.height(20.dp))
            Spacer(Modifier.weight(1f))
            // The snackbar content ignores the snackbar data it is given, so any snackbar shown
            // through hostState renders the same confirmation row.
            val hostState = remember { SnackbarHostState() }
            val coroutineScope = rememberCoroutineScope()
            // The fixed 56dp height keeps this space reserved even when no snackbar is visible, so
            // the button below does not jump when one appears.
            SnackbarHost(hostState, Modifier.fillMaxWidth().height(56.dp)) { ChangesSavedSnackbar() }
            Spacer(Modifier.height(12.dp))
            // Converts the component's Decompose value into Compose state, so the button
            // recomposes when saving starts or ends.
            val isSaving by component.isProfileSaving.subscribeAsState()
            // Saving is allowed only when a name differs from the stored user and neither name is
            // empty. A null field differs from "" and passes this check, so an untouched null name
            // does not block saving.
            val canSave = (firstName.value != user?.firstName || lastName.value != user?.lastName) &&
                firstName.value != "" && lastName.value != ""
            // The action receives the name state objects rather than their current strings. It is
            // rebuilt on every recomposition, unlike the remembered back action.
            PrimaryButton(
                stringResource(R.string.profile_save),
                UpdateUserInfoAction(focus, component, firstName, lastName, coroutineScope, hostState),
                Modifier.fillMaxWidth(),
                canSave,
                isSaving,
            )
        }
    }
}

/**
 * The row has a fixed icon and a fixed string and takes no message text.
 */
@Composable
private fun ChangesSavedSnackbar() {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Theme.colorScheme.onBackground)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // scale enlarges the drawing past its 36dp layout box without changing the space it takes.
        // offset then shifts it 4dp left and 2dp down.
        Image(
            painterResource(CoreR.drawable.snackbar_success),
            null,
            Modifier.size(36.dp).scale(1.5f).offset((-4).dp, 2.dp)
        )
        // The background colour on an onBackground fill inverts the screen's colours, so the text
        // contrasts with the row.
        Text(
            stringResource(R.string.profile_changes_saved),
            color = Theme.colorScheme.background,
            style = Theme.typography.bodyMedium
        )
    }
}
