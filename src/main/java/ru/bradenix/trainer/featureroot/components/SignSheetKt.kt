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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.SimpleDragHandle
import ru.bradenix.trainer.coreui.composables.SimpleSheet
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.extension.isPhone
import ru.bradenix.trainer.featureroot.R

@Composable
fun SignSheet(
    visible: Boolean,
    signState: SignState,
    authTitle: String,
    authSubtitle: String,
    codeCooldown: Int?,
    metrics: Metrics,
    onRequestAuthCode: (String) -> Unit,
    onDismiss: (Boolean) -> Unit,
) {
    // Every close path (sheet close, back, the cross button) reports onDismiss(false); no path in
    // this sheet passes true.
    SimpleSheet(
        onClose = { onDismiss(false) }, onBackClick = { onDismiss(false) }, title = {
            AnimatedVisibility(visible = visible) {
                Column {
                    SimpleDragHandle()
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Animates between titles when signState changes; weight(1f) lets the
                        // title take the remaining row width so the close button stays at the end.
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
                                    style = Theme.typography.subtitle1.copy(fontSize = 18.sp)
                                )

                                is SignState.EnterName -> Text(
                                    text = stringResource(id = R.string.auth_name_input_hint),
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = Theme.colorScheme.onBackground,
                                    textAlign = TextAlign.Start,
                                    style = Theme.typography.subtitle1.copy(fontSize = 18.sp)
                                )

                                is SignState.SignIn -> Column {
                                    Text(
                                        text = stringResource(id = R.string.auth_enter_phone_title),
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.subtitle1.copy(fontSize = 18.sp)
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        text = stringResource(id = R.string.auth_sheet_code_hint),
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.body1,
                                    )
                                }

                                else -> Column {
                                    Text(
                                        authTitle,
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.subtitle1.copy(fontSize = 18.sp)
                                    )
                                    Spacer(Modifier.height(8.dp))
                                    Text(
                                        authSubtitle,
                                        modifier = Modifier.padding(top = 4.dp),
                                        color = Theme.colorScheme.onBackground,
                                        textAlign = TextAlign.Start,
                                        style = Theme.typography.body1,
                                    )
                                }
                            }
                        }
                        // The 24dp circle with a lighter background is the touch target; the icon
                        // inside is 18dp.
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
                    // Adds 16dp below the header only in class selection, animating it in and out
                    // with the state.
                    AnimatedVisibility(visible = signState is SignState.ClassSelection) {
                        Spacer(Modifier.height(16.dp))
                    }
                }
            }
        }) {
        // Remembered once from the first signState and never reassigned in this block, so later
        // changes to signState do not change authWay and do not re-run the metrics effect.
        var authWay by remember { mutableStateOf<Any>(value = signState) }
        // Starts empty each time this content enters composition, so a reopened sheet does not
        // keep the previous number.
        var currentNumber by remember { mutableStateOf("") }

        Column {
            // Keyed on authWay, so the render event is sent when this content enters composition
            // and again only if authWay changes.
            LaunchedEffect(authWay) {
                metrics.onEvent(MetricsEvent.RenderAuthPage(authWay))
            }

            TextInput(
                value = currentNumber,
                onValueChange = { new ->
                    // Input longer than 10 characters is ignored; only digits are kept
                    if (new.length <= 10) {
                        // The length check runs on the raw input before filtering, so pasting more
                        // than 10 characters is dropped whole even if fewer of them are digits;
                        // within the limit, non-digits are stripped, leaving at most 10 digits
                        // after the fixed +7.
                        currentNumber = new.filter { it.isDigit() }
                    }
                },
                keyboardActions = KeyboardActions(onDone = {
                    val number = "+7$currentNumber"
                    if (number.isPhone) {
                        // Pressing Done requests a code without checking codeCooldown, unlike the
                        // action button.
                        onRequestAuthCode(number)
                    }
                }),
                prefix = {
                    if (!currentNumber.startsWith("+7")) {
                        Text(
                            text = "+7",
                            style = Theme.typography.body2.copy(
                                color = Theme.colorScheme.onBackground
                            )
                        )
                    }
                },
                onActionClick = {
                    // A new code can be requested only once the cooldown is over
                    if (codeCooldown == null) {
                        // The +7 prefix is added here rather than stored, so currentNumber holds
                        // only the local digits; with 10 digits such as 9123456789 the value sent
                        // is +79123456789, and anything isPhone rejects sends nothing.
                        val number = "+7$currentNumber"
                        if (number.isPhone) {
                            onRequestAuthCode(number)
                        }
                    }
                },
            )
        }
    }
}
