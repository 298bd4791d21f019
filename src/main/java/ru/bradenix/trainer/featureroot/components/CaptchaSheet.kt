/*
 * Shows a captcha entry sheet driven entirely by a nullable CaptchaState: the sheet is visible
 * while the state is non-null, and the state's image, isLoading and error flags pick what is
 * drawn. The typed answer lives only here, in saveable local state, and is handed out through
 * onSend from either the keyboard Send action or the primary button. The caller owns everything
 * else: refreshing the image through onUpdateCaptcha, closing through onDismiss, and clearing the
 * state to hide the sheet.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.RestartAlt
import ru.bradenix.trainer.coreui.composables.CaptchaState
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureroot.R

/**
 * Stateless toward its caller: every change to loading, error or image has to arrive as a new
 * state value, and the callbacks only report user intent.
 */
@Composable
fun CaptchaSheet(
    state: CaptchaState?,
    onDismiss: () -> Unit,
    onUpdateCaptcha: () -> Unit,
    onSend: (String) -> Unit
) {
    // Visibility follows the state alone, and requests from the sheet itself are ignored, so in
    // this code only the close button calls onDismiss.
    SimpleSheet(
        visible = state != null,
        onVisibleChange = { /* Нельзя закрыть тапом мимо для капчи */ },
        dragHandle = { }
    ) {

        val focus = LocalFocusManager.current
        // Keyed on Unit, so the effect runs once per entry into composition, and onDispose clears
        // focus when the sheet content leaves it, so the text field does not keep focus after the
        // sheet goes away.
        DisposableEffect(Unit) {
            onDispose { focus.clearFocus() }
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The answer is declared inside the sheet content, so its lifetime is tied to that
            // content, while rememberSaveable keeps it across configuration changes.
            var captcha by rememberSaveable { mutableStateOf("") }
            // Re-runs whenever the state value changes; a state with error set wipes the answer.
            // For example, after sending "ab12" a new state with error true sets captcha to "",
            // which also disables the send button until the user types again.
            LaunchedEffect(state) {
                if (state?.error == true) captcha = ""
            }

            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .weight(1f),
                        text = stringResource(R.string.auth_enter_captcha_title),
                        style = Theme.typography.titleMedium.copy(fontSize = 18.sp),
                        color = Theme.colorScheme.onBackground,
                        textAlign = TextAlign.Start
                    )

                    // Close button
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 4.dp)
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Theme.colorScheme.outlineVariant.copy(alpha = 0.2f))
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            modifier = Modifier.size(18.dp),
                            imageVector = Icons.Default.Close,
                            tint = Theme.colorScheme.outlineVariant.copy(alpha = 0.8f),
                            contentDescription = null
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.auth_sheet_captha_subtitle),
                    textAlign = TextAlign.Start,
                    color = Theme.colorScheme.onBackground,
                    style = Theme.typography.bodyLarge,
                    modifier = Modifier.padding(top = 4.dp, end = 32.dp)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Takes half the row width. When the state is null the model is null, and while
                // the image loads the spinner fills the picture's area.
                Picture(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    model = state?.image,
                    contentScale = ContentScale.FillWidth,
                    loading = {
                        CircularProgressIndicator(Modifier.fillMaxSize(), strokeWidth = 1.dp, color = Theme.colorScheme.primary)
                    }
                )

                // True both for a null state and for isLoading false, so the refresh button is
                // hidden only during a load, which stops repeated refresh requests while one is in
                // flight.
                val showButton = (state?.isLoading != true)
                AnimatedVisibility(
                    visible = showButton
                ) {
                    SecondaryButton(
                        onClick = onUpdateCaptcha,
                        modifier = Modifier.padding(start = 16.dp),
                        contentPadding = PaddingValues(16.dp),
                    ) {
                        Icon(
                            modifier = Modifier.size(18.dp),
                            imageVector = Icons.Rounded.RestartAlt,
                            contentDescription = null
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Animates the input's primary color between the incorrect and primary theme colors as
            // the error flag flips, rather than switching at once.
            val textColor by animateColorAsState(
                if (state?.error == true) Theme.colorScheme.incorrect else Theme.colorScheme.primary
            )
            // Edits update only the local captcha value; the keyboard's Send action passes the
            // current text to onSend, the same way the button does.
            TextInput(
                value = captcha,
                onValueChange = { text -> captcha = text },
                hint = stringResource(R.string.auth_sheet_captha_hint),
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                primaryColor = textColor,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        onSend(captcha)
                    }
                )
            )

            // Shown only when the error flag is exactly true; a null state counts as no error.
            AnimatedVisibility(
                visible = (state?.error == true)
            ) {
                Text(
                    modifier = Modifier.padding(top = 4.dp, start = 8.dp, end = 8.dp),
                    text = stringResource(id = R.string.auth_enter_captcha_error),
                    color = Theme.colorScheme.incorrect,
                    fontSize = 14.sp,
                    maxLines = 2,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Enabled only for non-empty text, and shows loading only when isLoading is exactly
            // true, so a null state shows a plain button.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(1f),
                enabled = captcha.isNotEmpty(),
                isLoading = state?.isLoading == true,
                text = stringResource(R.string.send),
                onClick = { onSend(captcha) }
            )
        }
    }
}
