/*
 * Shows the sign-in flow as a bottom sheet whose header and body both follow the current
 * SignState. The header is built in the sheet's title slot. It holds a drag handle, a round close
 * button and a step-specific title, taken from string resources or from the caller's authTitle and
 * authSubtitle. The body passes every value and callback on to SignSheetAnimatedContent, which
 * builds a content lambda that is invoked with the animation scope and the target state. This
 * function keeps no state of its own: steps change only when the caller passes a new signState,
 * and user actions leave only through the callbacks.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.SimpleDragHandle
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureroot.R

/**
 * The caller owns the whole flow. visible and signState decide what is drawn, and each on-prefixed
 * lambda reports an action upward, since nothing here changes signState. Both close paths in this
 * function, hiding the sheet and tapping the close button, call onDismiss with false.
 */
@Composable
fun SignSheet(
    visible: Boolean,
    signState: SignState,
    authTitle: String,
    authSubtitle: String,
    codeCooldown: Int?,
    onRequestAuthCode: (String) -> Unit,
    onDismiss: (Boolean) -> Unit,
    authType: AuthType?,
    codeState: CodeState?,
    onVkClick: () -> Unit,
    onWantSignIn: () -> Unit,
    onSendName: (String) -> Unit,
    onCheckCode: (String) -> Unit,
    onClassSubmit: (Int) -> Unit,
    onClassClick: (Int) -> Unit,
    onFinishAuth: () -> Unit,
) {
    // dragHandle is left empty because the handle is drawn inside the title slot instead, so it
    // appears and disappears together with the header under the same AnimatedVisibility.
    // onVisibleChange acts only when the sheet becomes hidden. A true value is ignored, so showing
    // the sheet never calls onDismiss.
    SimpleSheet(
        visible = visible, onVisibleChange = { if (!it) onDismiss(false) }, dragHandle = {}, title = {
            AnimatedVisibility(visible = visible) {
                // Stacks the handle, the title row and a gap whose presence depends on the current
                // step.
                Column {
                    SimpleDragHandle()
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title all the width left after the close button, so
                        // a long title wraps instead of pushing the button off the row. Three
                        // states use fixed string resources. Every other state falls to the else
                        // branch and shows authTitle and authSubtitle, so those two strings are
                        // visible only in the remaining states.
                        AnimatedContent(
                            targetState = signState,
                            modifier = Modifier.weight(1f)
                        ) { state ->
                            when (state) {
                                is SignState.ClassSelection -> Text(
                                    text = stringResource(id = R.string.autorization_sheet_title_class),
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = Theme.colorScheme.onBackground,
                                    textAlign = TextAlign.Start,
                                    style = Theme.typography.titleMedium.copy(fontSize = 18.sp)
                                )

                                is SignState.EnterName -> Text(
                                    text = stringResource(id = R.string.auth_name_input_hint),
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = Theme.colorScheme.onBackground,
                                    textAlign = TextAlign.Start,
                                    style = Theme.typography.titleMedium.copy(fontSize = 18.sp)
                                )

                                is SignState.SignIn -> Column {
                                    // The phone step shows two lines, a title and a hint about the
                                    // code. It uses the same 8 dp spacer and text styles as the
                                    // else branch, so the header keeps its shape when moving
                                    // between these states.
                                    Text(
                                        text = stringResource(id = R.string.auth_enter_phone_title),
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.titleMedium.copy(fontSize = 18.sp)
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        text = stringResource(id = R.string.auth_sheet_code_hint),
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.bodyLarge,
                                    )
                                }

                                else -> Column {
                                    // This text comes from the caller rather than from resources,
                                    // so it can differ between the remaining states without this
                                    // function telling them apart.
                                    Text(
                                        authTitle,
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.titleMedium.copy(fontSize = 18.sp)
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        authSubtitle,
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.bodyLarge,
                                    )
                                }
                            }
                        }
                        // The close control is a 24 dp circle tinted with onBackground at 20%
                        // alpha, holding an 18 dp icon at 80% alpha. The 16 dp start padding keeps
                        // it clear of the title. It sends the same false value to onDismiss as
                        // hiding the sheet does.
                        Box(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 4.dp)
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(Theme.colorScheme.onBackground.copy(alpha = 0.2f))
                                .clickable { onDismiss(false) },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                Icons.Default.Close,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = Theme.colorScheme.onBackground.copy(alpha = 0.8f)
                            )
                        }
                    }
                    // Adds 16 dp below the header only on the class selection step. Because it is
                    // wrapped in AnimatedVisibility, the gap animates in and out instead of
                    // jumping when the step changes.
                    AnimatedVisibility(visible = signState is SignState.ClassSelection) {
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }) {
        // One screen per step; the header above animates its title with the same state.
        AnimatedContent(targetState = signState) { state ->
            SignSheetAnimatedContent(
                authType, onVkClick, onWantSignIn, signState, onSendName, codeState,
                onRequestAuthCode, codeCooldown, onCheckCode, onClassSubmit, onClassClick, onFinishAuth,
            ).invoke(this, state)
        }
    }
}
