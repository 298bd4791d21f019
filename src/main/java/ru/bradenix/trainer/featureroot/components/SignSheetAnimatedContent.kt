/*
 * Draws the body of an authorization bottom sheet for whichever SignState is passed in, picking
 * one screen: a VK button beside a plain sign-in button, name entry, a class or role picker, phone
 * number plus one-time code entry, or a hand-off to a Telegram bot. The class holds only incoming
 * values and callbacks. Input such as the typed name, phone digits and chosen class lives in
 * saveable Compose state inside invoke and leaves only through those callbacks. The Idle and
 * ConfirmAuthFinish screens each report a render event to LocalMetrics, tagged with an auth way
 * derived from authType. SelectionItem is the animated tile used by the class picker.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.PrivacyPolicyDefaults
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.TextInput
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.VkAuthButton
import ru.bradenix.trainer.coreui.extension.isPhone
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureroot.R
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState

/**
 * Bundles the sheet's inputs so one set of callbacks serves every screen. signState is used only
 * as the reset key for the saveable text fields; the screen itself is chosen from the state
 * argument of invoke.
 */
internal class SignSheetAnimatedContent(
    val authType: AuthType?,
    val onVkClick: () -> Unit,
    val onWantSignIn: () -> Unit,
    val signState: SignState,
    val onSendName: (String) -> Unit,
    val codeState: CodeState?,
    val onRequestAuthCode: (String) -> Unit,
    val codeCooldown: Int?,
    val onCheckCode: (String) -> Unit,
    val onClassSubmit: (Int) -> Unit,
    val onClassClick: (Int) -> Unit,
    val onFinishAuth: () -> Unit
) {
    /**
     * Picks the screen with a when over state. Equality checks match object-like states, while is
     * checks match states that carry data. Every branch draws into one centered column with 24 dp
     * padding. Closed, and any state no branch matches, draw nothing inside it.
     */
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        state: SignState
    ) {
        // Keyed on authType, so AuthWayProvider runs again only when authType changes. The result
        // tags both metrics events below.
        val authWay by remember(authType) { derivedStateOf { AuthWayProvider(authType).invoke() } }

        // imePadding keeps the content clear of the on-screen keyboard, and vertical scrolling
        // keeps fields reachable when they no longer fit above it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(all = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when {
                state == SignState.Idle -> {
                    // Read here, during composition, because a CompositionLocal cannot be read
                    // inside the LaunchedEffect coroutine.
                    val metrics = LocalMetrics.current
                    // Keyed on Unit, so the event is sent once each time the Idle branch enters
                    // composition, not on every recomposition. A later change of authWay does not
                    // send it again.
                    LaunchedEffect(Unit) {
                        metrics.onEvent(MetricsEvent.RenderAuthPage(authWay))
                    }
                    // The settings' night-mode flag is passed to VkAuthButton so the button can
                    // follow the app theme.
                    val nightMode = LocalSettingsState.current.nightMode
                    VkAuthButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onVkClick,
                        isNightMode = nightMode
                    )
                    Spacer(Modifier.height(12.dp))
                    val authText = stringResource(R.string.auth_sheet_auth)
                    // Does no work itself: it only calls onWantSignIn, and the caller decides
                    // which state comes next.
                    SecondaryButton(text = authText, onClick = onWantSignIn, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(16.dp))
                    PrivacyPolicyDefaults.PolicyText(modifier = Modifier.fillMaxWidth())
                }

                state == SignState.EnterName -> {
                    // Keyed on signState, so the typed name is cleared when that value changes.
                    // Otherwise it survives recomposition and configuration changes.
                    var currentName by rememberSaveable(signState) { mutableStateOf("") }

                    TextInput(
                        value = currentName,
                        onValueChange = { name -> currentName = name },
                        hint = stringResource(R.string.auth_name_input_hint_variant),
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                    )
                    Spacer(Modifier.height(12.dp))

                    val nextButtonText = stringResource(R.string.auth_next)
                    // Enabled as soon as any character is typed, spaces included. The name goes to
                    // onSendName exactly as typed, untrimmed.
                    PrimaryButton(
                        nextButtonText,
                        onClick = { onSendName.invoke(currentName) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = currentName.isNotEmpty()
                    )
                    Spacer(Modifier.height(16.dp))
                    PrivacyPolicyDefaults.PolicyText(modifier = Modifier.fillMaxWidth())
                }
                state is SignState.ClassSelection -> {
                    // Pairs of a label resource and the number reported for it, shown in the order
                    // 11, 10, 9. The list is remembered so it is built only once.
                    val items = remember {
                        listOf(
                            Pair(R.string.select_class_enter_11, 11),
                            Pair(R.string.select_class_enter_10, 10),
                            Pair(R.string.select_class_enter_9, 9)
                        )
                    }
                    // 0 means nothing is chosen yet, and it keeps the Select button disabled. The
                    // state has no key, so the choice survives recomposition and configuration
                    // changes.
                    var tempSelectedClass by rememberSaveable { mutableIntStateOf(0) }
                    var isLeft11Selected by rememberSaveable { mutableStateOf(false) }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            for ((enterYear, year) in items) {
                                // Highlighted when tempSelectedClass equals its number. For
                                // example, tapping the 10 tile sets the value to 10, which
                                // un-highlights the 11 and 9 tiles.
                                SelectionItem(
                                    if (year != 12) {
                                        tempSelectedClass == year
                                    } else {
                                        tempSelectedClass == year && isLeft11Selected
                                    },
                                    stringResource(enterYear),
                                    {
                                        // A tap records the choice locally and also reports it
                                        // right away through onClassClick. The final choice is
                                        // sent only by the Select button.
                                        tempSelectedClass = year
                                        isLeft11Selected = false
                                        onClassClick(year)
                                    },
                                    Modifier.height(42.dp).fillMaxWidth()
                                )
                            }
                            // 12, 13 and 14 stand for a student, a teacher and a parent instead of a school class
                            SelectionItem(
                                tempSelectedClass == 12 && !isLeft11Selected,
                                stringResource(R.string.select_class_i_m_student),
                                {
                                    // Follows the same tap pattern as the class tiles, with 12 as
                                    // the value.
                                    tempSelectedClass = 12
                                    isLeft11Selected = false
                                    onClassClick(12)
                                },
                                Modifier.height(42.dp).fillMaxWidth()
                            )
                            // Teacher and parent share one row. Each Box has weight 1f, so after
                            // the 12 dp spacer the two tiles split the remaining width equally.
                            Row {
                                Box(modifier = Modifier.weight(1f)) {
                                    // These half-width tiles get 16 dp of horizontal padding so
                                    // the label stays off the rounded edges.
                                    SelectionItem(
                                        tempSelectedClass == 13,
                                        stringResource(R.string.select_class_i_m_teacher),
                                        {
                                            tempSelectedClass = 13
                                            onClassClick(13)
                                        },
                                        Modifier.height(42.dp).fillMaxWidth(),
                                        PaddingValues(horizontal = 16.dp)
                                    )
                                }
                                Spacer(Modifier.width(12.dp))
                                Box(modifier = Modifier.weight(1f)) {
                                    SelectionItem(
                                        tempSelectedClass == 14,
                                        stringResource(R.string.select_class_i_m_parent),
                                        {
                                            tempSelectedClass = 14
                                            onClassClick(14)
                                        },
                                        Modifier.height(42.dp).fillMaxWidth(),
                                        PaddingValues(horizontal = 16.dp)
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        val selectButtonText = stringResource(R.string.select)
                        // Sends whatever tempSelectedClass holds, a value from 9 to 14. The
                        // enabled check rules out the initial 0.
                        PrimaryButton(
                            selectButtonText,
                            onClick = { onClassSubmit(tempSelectedClass) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = tempSelectedClass != 0
                        )
                        Spacer(Modifier.height(16.dp))
                        PrivacyPolicyDefaults.PolicyText(modifier = Modifier.fillMaxWidth())
                    }
                }
                state == SignState.SignIn -> {
                    Column {
                        // Holds only the digits typed after the fixed +7 prefix. Like the name
                        // field, it resets when signState changes.
                        var currentNumber by rememberSaveable(signState) { mutableStateOf("") }
                        Spacer(Modifier.height(12.dp))
                        // IntrinsicSize.Max sizes the row to its tallest child, so fillMaxHeight
                        // gives the input and the button the same height.
                        Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                            // The field is locked once codeState is non-null, so the number cannot
                            // change after a code has been requested. The keyboard's Send action
                            // passes the same digits to onRequestAuthCode that the button would.
                            TextInput(
                                value = currentNumber,
                                onValueChange = { value -> currentNumber = value },
                                hint = "",
                                modifier = Modifier.weight(1f).fillMaxHeight(),
                                enabled = codeState == null,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Send
                                ),
                                keyboardActions = KeyboardActions(onSend = { onRequestAuthCode(currentNumber) }),
                                leadingContent = { Text("+7") },
                            )
                            Spacer(Modifier.width(12.dp))
                            // The prefix is added back only for validation. For example, typed
                            // 9001234567 is checked as +79001234567, while the callbacks still
                            // receive 9001234567.
                            val isPhone = "+7$currentNumber".isPhone()
                            // Enabled only for a valid number. While codeCooldown is non-null a
                            // tap does nothing, so no new code is requested until the cooldown
                            // clears. The button's content is built by CooldownSecondaryButton
                            // from codeState and codeCooldown.
                            SecondaryButton(
                                onClick = {
                                    if (codeCooldown == null) {
                                        onRequestAuthCode(currentNumber)
                                    }
                                },
                                modifier = Modifier.fillMaxHeight(),
                                enabled = isPhone,
                                content = CooldownSecondaryButton(codeState, codeCooldown),
                            )
                        }
                        // Animates between code-entry layouts whenever codeState changes,
                        // including the change from null after the first request. Entered codes
                        // are handed to onCheckCode.
                        AnimatedContent(targetState = codeState, content = OtpFieldContent(onCheckCode))
                        Spacer(Modifier.height(16.dp))
                        PrivacyPolicyDefaults.PolicyText(modifier = Modifier.fillMaxWidth())
                    }
                }

                // This branch uses an `is` check because ConfirmAuthFinish carries the way reported
                // when the bot link below is opened.
                state is SignState.ConfirmAuthFinish -> {
                    // Uses the same read-then-log pattern as Idle, sending RenderRedirectToBot
                    // once each time this branch enters composition.
                    val metrics = LocalMetrics.current
                    LaunchedEffect(Unit) {
                        metrics.onEvent(MetricsEvent.RenderRedirectToBot(authWay))
                    }
                    val finishText = stringResource(R.string.auth_finish_text)
                    Text(
                        text = finishText,
                        modifier = Modifier.fillMaxWidth(),
                        style = Theme.typography.labelLarge.copy(
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 26.sp
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    val uriHandler = LocalUriHandler.current
                    // FinishAuthClick is built from the metrics sink, this ConfirmAuthFinish
                    // state, the platform URI handler and onFinishAuth. A new instance is created
                    // on every recomposition of this branch.
                    SecondaryButton(
                        onClick = FinishAuthClick(metrics, state, uriHandler, onFinishAuth),
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Theme.colorScheme.lightBlue,
                            contentColor = Theme.colorScheme.onPrimary
                        )
                    ) {
                        // The label comes from the onboarding feature's resources rather than this
                        // module's R, so the class has to be fully qualified.
                        Text(
                            text = stringResource(id = ru.bradenix.trainer.feature_onboarding.R.string.start_tg_bot),
                            style = Theme.typography.labelLarge,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The icon is decorative because the text beside it already names the
                        // action, so it has no content description.
                        Icon(imageVector = Icons.Telegram, contentDescription = null)
                    }
                    Spacer(Modifier.height(8.dp))
                }
                // Closed draws nothing. The else branch treats every other state the same way, so
                // the column stays empty.
                state == SignState.Closed -> {
                }
                else -> {
                }
            }
        }
    }
}

/**
 * One tappable option tile for the class picker. Its colours and border animate between the
 * selected and unselected looks whenever selected changes.
 */
@Composable
private fun SelectionItem(
    selected: Boolean,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Unselected tiles use the outline colour at half alpha. Selected tiles switch to
    // primaryContainer, with onPrimaryContainer for the text.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
                Theme.colorScheme.primaryContainer
        } else Theme.colorScheme.outline.copy(alpha = .5f)
    )
    val contentColor by animateColorAsState(
        targetValue = if (selected) {
                Theme.colorScheme.onPrimaryContainer
        } else Theme.colorScheme.onBackground
    )
    // Selected tiles get a 1 dp border in onPrimaryContainer.
    val borderWidth by animateDpAsState(
        targetValue = if (selected) 1.dp else Dp.Unspecified
    )
    // Order matters here. clip comes first so the border, background and click ripple all follow
    // the 12 dp rounded shape. padding comes last so it only insets the text while the whole tile
    // stays clickable.
    Box(modifier = modifier
        .clip(RoundedCornerShape(12.dp))
        .border(borderWidth, Theme.colorScheme.onPrimaryContainer, RoundedCornerShape(12.dp))
        .background(backgroundColor)
        .clickable(onClick = onClick)
        .padding(contentPadding)
    ) {
        Text(
            text = value,
            color = contentColor,

            style = Theme.typography.bodyLarge,
        )
    }
}
