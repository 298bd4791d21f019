/*
 * Renders the sign-in bottom sheet and picks its body from the current SignState, passing each
 * step's input back to the caller through callbacks. The parent owns the flow and moves it forward
 * by supplying a new state; the only state kept here is the class list's scroll position. The
 * sheet shows only when the state is not Closed and the AuthType yields a title and subtitle. Each
 * dismissal path reports true.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.Theme

@Composable
internal fun SignSheet(
    signState: SignState,
    state: CodeState?,

    codeCooldown: Int?,
    onDismiss: (Boolean) -> Unit,
    onWantSignIn: () -> Unit,
    onVkClick: () -> Unit,

    onClassClick: (Int) -> Unit = {},
    onClassSubmit: (String) -> Unit,
    onFinishAuth: () -> Unit,

    onRequestAuthCode: (email: String) -> Unit,
    onCheckCode: (email: String) -> Unit,
    onSendName: (firstname: String) -> Unit,

    type: AuthType?
) {
    // A null type or a null titleId gives an empty title, and that alone keeps the sheet hidden.
    val authTitle = type?.titleId?.let { stringResource(it) } ?: ""
    val authSubtitle = type?.subtitleId?.let { stringResource(it) } ?: ""
    // For example, InputEmail with a null type gives an empty title, so showSheet is false and the
    // dismissal effect below fires.
    val showSheet = signState != SignState.Closed && authTitle.isNotEmpty() && authSubtitle.isNotEmpty()

    // Reports the dismissal whenever the sheet is not shown
    SideEffect {
        // SideEffect runs after every successful recomposition, so onDismiss(true) is called again
        // on each recomposition while the sheet stays hidden, not just once.
        if (!showSheet) onDismiss(true)
    }

    SimpleSheet(
        visible = showSheet,
        onDismiss = { onDismiss(true) },
        containerVerticalSpaceSaver = false,
        headerContent = {
            AnimatedVisibility(visible = signState !is SignState.ConfirmAuthFinish) {
                // The header and its close button are hidden during ConfirmAuthFinish; the sheet's
                // own dismiss still calls onDismiss(true).
                Header(
                    onClose = { onDismiss(true) },
                    title = authTitle,
                    subTitle = authSubtitle
                )
            }
        },
        content = {
            AnimatedContent(
                targetState = signState
            ) { signState ->
                val modifier = Modifier.weight(1f, false)
                // Only the class step gets this modifier. weight with fill=false lets the content
                // take at most the remaining height without stretching, and verticalScroll makes
                // anything past that height scrollable.
                val verticalScrollableModifier = Modifier.weight(1f, false).verticalScroll(rememberScrollState())
                // This matches on the lambda's signState, not the outer parameter, so content that
                // is animating out keeps drawing its own state's data. In both confirm steps,
                // onClassSubmit runs before onFinishAuth.
                when (signState) {
                    is SignState.SelectVkOrPassword -> VkOrPassword(
                        modifier = modifier,
                        onVkClick = onVkClick,
                        onOtpClick = onWantSignIn
                    )

                    is SignState.InputEmail -> InputEmail(
                        modifier = modifier,
                        state = state,
                        onSubmit = onRequestAuthCode,
                        codeCooldown = codeCooldown,
                    )

                    is SignState.InputCode -> InputCode(
                        modifier = modifier,
                        state = state,
                        email = signState.email,
                        onChange = onCheckCode,
                        onSubmit = onSendName
                    )

                    is SignState.InputName -> InputName(
                        modifier = modifier,
                        onSubmit = onSendName
                    )

                    is SignState.ConfirmVkAuth -> ConfirmVkAuth(
                        modifier = modifier,
                        onSubmit = {
                            onClassSubmit(it)
                            onFinishAuth()
                        }
                    )

                    is SignState.ConfirmAuthFinish -> ConfirmAuthFinish(
                        modifier = modifier
                    )

                    is SignState.InputClass ->  SelectClass(
                        modifier = verticalScrollableModifier,
                        letter = signState.letter,
                        number = signState.number,
                        onSelect = { number, letter -> onClassClick(number) },
                        onSubmit = {
                            onClassSubmit(signState.email)
                            onFinishAuth()
                        },
                    )

                    // Closed draws nothing, so an exit animation into Closed fades to an empty
                    // body.
                    SignState.Closed -> {}
                }
            }
        }
    )
}
