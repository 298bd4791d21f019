/*
 * Draws the profile screen of a ProfileComponent. The component's Decompose values are turned into
 * Compose state: a loading flag, the user and the subscription info. A top bar that collapses on
 * scroll sends GoBack, and the body animates between states keyed by the loading flag and the
 * user. A saveable Boolean links the header's edit button to a fullscreen popup, which slides the
 * edit dialog in and out. Both the edit and the authorize button use one shared label with a
 * trailing arrow.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.subscribeAsState

import com.t8rin.modalsheet.FullscreenPopup

import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureprofile.R
import ru.bradenix.trainer.featureuser.domain.model.User

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileContent(
    component: ProfileComponent,
    modifier: Modifier
) {
    val isProfileDataLoading by component.isProfileDataLoading.subscribeAsState()
    // The user value comes through two layers: the subscription yields an observable, and that
    // observable's own value is the nullable user.
    val userState = component.user.subscribeAsState()
    // Reads the inner value straight away, so ProfileContent recomposes whenever the user changes.
    val userNullable by userState.value
    // Children get a State that reads both layers on access. It is rebuilt only when the outer
    // subscription object changes.
    val userNullableState = remember(userState) { derivedStateOf { userState.value.value } }
    // With enter-always, the bar hides as content scrolls up and comes back on any downward
    // scroll. This works only because the Column below feeds its nested scroll events to it.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Saveable, so an open edit dialog stays open across configuration changes. It starts closed.
    val showEditDialog = rememberSaveable { mutableStateOf(false) }
    val subscriptionInfo = component.subscriptionInfo.subscribeAsState()

    val backgroundColor = Theme.colorScheme.surfaceVariant

    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = Theme.colorScheme.onBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection)
        ) {
            // The bar matches the surface at rest and switches to the background colour once
            // content scrolls under it.
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { component.onEvent(ProfileEvent.GoBack) }) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = Theme.colorScheme.outlineVariant
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = backgroundColor,
                    scrolledContainerColor = Theme.colorScheme.background
                ),
                scrollBehavior = scrollBehavior
            )
            // Pairing the two values means a change in either one starts a transition. weight(1f)
            // gives it all the height left under the bar.
            AnimatedContent(
                targetState = isProfileDataLoading to userNullable,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { (isLoading, user) ->
                // Spinner while loading, then the list of profile items.
                AnimatedProfileContent(isLoading to user, this@Column, showEditDialog, component, userNullableState, subscriptionInfo)
            }
        }
    }

    // The popup is always composed, and the closed state is only hidden by AnimatedVisibility.
    // This lets the exit animation run before the dialog disappears.
    FullscreenPopup {
        // Read inside the popup, then used both by the tap handler and by the dialog.
        val focusManager = LocalFocusManager.current
        // Entering and leaving both combine a 400 ms horizontal slide with a default fade.
        AnimatedVisibility(
            visible = showEditDialog.value,
            // Tapping outside the inputs clears the focus
            modifier = Modifier
                .pointerInput(Unit) {
                    // The Unit key keeps the gesture detector running across recompositions
                    // instead of restarting it.
                    detectTapGestures { focusManager.clearFocus() }
                }
                .fillMaxSize()
                .imePadding(),
            enter = slideInHorizontally(tween(400)) + fadeIn(),
            exit = slideOutHorizontally(tween(400)) + fadeOut(),
        ) {
            ProfileEditDialogVisibilityContent(showEditDialog, component, userNullable, focusManager)
        }
    }
}

/**
 * Signed-in block of the header: label, full name and the button that opens the edit dialog.
 */
@Composable
internal fun EditDialogContent(user: User?, showEditDialog: MutableState<Boolean>) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(16.dp))
        Text(
            stringResource(R.string.nsh_student),
            style = Theme.typography.bodyLarge,
            color = Theme.colorScheme.outlineVariant
        )
        Spacer(Modifier.height(2.dp))
        // Trimming works only at the ends, so a blank last name leaves no trailing space. For
        // example, first name "A" and last name "" give "A ", which is shown as "A". A null user
        // shows an empty line.
        Text(
            text = user?.run {
                // Also strips the Hangul filler character
                "$firstName $lastName".trim { it.isWhitespace() || it == '\u3164' }
            }.orEmpty(),
            style = Theme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )
        // Sets the shared flag, and the popup in ProfileContent reacts by sliding the dialog in.
        TextButton(onClick = { showEditDialog.value = true }) {
            ButtonLabel(stringResource(R.string.profile_edit))
        }
    }
}

/**
 * Shown without a user: the authorize button.
 */
@Composable
internal fun ProfileOpenEditButton(component: ProfileComponent) {
    // Only sends the event. What authorizing does is left to the component.
    TextButton(onClick = { component.onEvent(ProfileEvent.Authorize) }) {
        ButtonLabel(stringResource(R.string.profile_authorize))
    }
}

/**
 * Label with a trailing icon, both in the primary colour, 8 apart.
 */
@Composable
private fun ButtonLabel(text: String) {
    // There is no container here. TextButton content runs in a row scope, so text, spacer and icon
    // line up horizontally.
    Text(text, color = Theme.colorScheme.primary, style = Theme.typography.bodyLarge)
    Spacer(Modifier.width(8.dp))
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        null,
        Modifier.size(16.dp),
        tint = Theme.colorScheme.primary
    )
}
