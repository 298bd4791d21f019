/*
 * Builds the settings panel shown inside a MinigameParamsScope, with one card that toggles
 * GameParam.ExcludeSolved and a second card holding two rows for choosing the mode. The panel
 * keeps no state of its own: each control reads the scope's params with contains and writes back
 * through toggleParam or setParam, so the next composition shows the updated set. The object keeps
 * each composable lambda as one instance under a fixed integer key, and lambda_17 is the entry
 * that wraps the panel.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.EnhancedCheckbox
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.EnhancedRadioButton
import ru.bradenix.trainer.feature_minigames.R

/**
 * Each field is created once when the object is first accessed, and it always hands out the same
 * lambda instance. The first argument is the key the runtime uses to identify that lambda, and the
 * second argument is false in every entry.
 */
object `ComposableSingletons$MinigameKt` {
    /**
     * The fields alternate in type: odd-numbered entries are Function3 and even-numbered entries
     * are Function4, from lambda_1 through lambda_26.
     */
    internal val lambda_1: Function3<*, *, *, *> =
        composableLambdaInstance(-530079588, false, `ComposableSingletons$MinigameKt$1`)

    internal val lambda_2: Function4<*, *, *, *, *> =
        composableLambdaInstance(502000735, false, `ComposableSingletons$MinigameKt$12`)

    internal val lambda_3: Function3<*, *, *, *> =
        composableLambdaInstance(1493229817, false, `ComposableSingletons$MinigameKt$20`)

    internal val lambda_4: Function4<*, *, *, *, *> =
        composableLambdaInstance(78612028, false, `ComposableSingletons$MinigameKt$21`)

    internal val lambda_5: Function3<*, *, *, *> =
        composableLambdaInstance(-290150441, false, `ComposableSingletons$MinigameKt$22`)

    internal val lambda_6: Function4<*, *, *, *, *> =
        composableLambdaInstance(-1256120012, false, `ComposableSingletons$MinigameKt$23`)

    internal val lambda_7: Function3<*, *, *, *> =
        composableLambdaInstance(-2043049740, false, `ComposableSingletons$MinigameKt$24`)

    internal val lambda_8: Function4<*, *, *, *, *> =
        composableLambdaInstance(1943662583, false, `ComposableSingletons$MinigameKt$25`)

    internal val lambda_9: Function3<*, *, *, *> =
        composableLambdaInstance(-398620986, false, `ComposableSingletons$MinigameKt$26`)

    internal val lambda_10: Function4<*, *, *, *, *> =
        composableLambdaInstance(-1302099485, false, `ComposableSingletons$MinigameKt$2`)

    internal val lambda_11: Function3<*, *, *, *> =
        composableLambdaInstance(-2146484195, false, `ComposableSingletons$MinigameKt$3`)

    internal val lambda_12: Function4<*, *, *, *, *> =
        composableLambdaInstance(1489039354, false, `ComposableSingletons$MinigameKt$4`)

    internal val lambda_13: Function3<*, *, *, *> =
        composableLambdaInstance(1247694836, false, `ComposableSingletons$MinigameKt$5`)

    internal val lambda_14: Function4<*, *, *, *, *> =
        composableLambdaInstance(-1117553519, false, `ComposableSingletons$MinigameKt$6`)

    internal val lambda_15: Function3<*, *, *, *> =
        composableLambdaInstance(-93577574, false, `ComposableSingletons$MinigameKt$7`)

    internal val lambda_16: Function4<*, *, *, *, *> =
        composableLambdaInstance(-401832547, false, `ComposableSingletons$MinigameKt$8`)

    /**
     * This is the only entry here that wraps minigameParamsContent; its Function3 type matches a
     * lambda with a receiver.
     */
    internal val lambda_17: Function3<*, *, *, *> =
        composableLambdaInstance(1321934605, false, minigameParamsContent)

    internal val lambda_18: Function4<*, *, *, *, *> =
        composableLambdaInstance(-92683184, false, `ComposableSingletons$MinigameKt$10`)

    internal val lambda_19: Function3<*, *, *, *> =
        composableLambdaInstance(242376296, false, `ComposableSingletons$MinigameKt$11`)

    internal val lambda_20: Function4<*, *, *, *, *> =
        composableLambdaInstance(-1172241493, false, `ComposableSingletons$MinigameKt$13`)

    internal val lambda_21: Function3<*, *, *, *> =
        composableLambdaInstance(-1697947028, false, `ComposableSingletons$MinigameKt$14`)

    internal val lambda_22: Function4<*, *, *, *, *> =
        composableLambdaInstance(231771913, false, `ComposableSingletons$MinigameKt$15`)

    internal val lambda_23: Function3<*, *, *, *> =
        composableLambdaInstance(1623860261, false, `ComposableSingletons$MinigameKt$16`)

    internal val lambda_24: Function4<*, *, *, *, *> =
        composableLambdaInstance(-614169432, false, `ComposableSingletons$MinigameKt$17`)

    internal val lambda_25: Function3<*, *, *, *> =
        composableLambdaInstance(-2039872811, false, `ComposableSingletons$MinigameKt$18`)

    internal val lambda_26: Function4<*, *, *, *, *> =
        composableLambdaInstance(-1007792488, false, `ComposableSingletons$MinigameKt$19`)
}

// "Exclude solved" toggle and the game mode (direction) selection
private val minigameParamsContent: @Composable MinigameParamsScope.() -> Unit = {
    val toggleExcludeSolved: () -> Unit = { toggleParam(GameParam.ExcludeSolved) }
    Column {
        // The modifier order matters here: clip comes before background and clickable, so both the
        // fill and the press feedback follow the rounded corners. Padding comes after clickable,
        // so the tappable area covers the whole card, padding included.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background)
                .clickable(onClick = toggleExcludeSolved)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the label take the leftover width, which keeps the checkbox at the
            // right edge whatever the text length.
            Text(
                text = stringResource(R.string.minigame_param_exclude_solved),
                modifier = Modifier.weight(1f).padding(end = 16.dp),
                style = Theme.typography.bodyLarge,
            )
            // The checked state comes straight from params, and the callback runs the same toggle
            // as the row, so tapping either the row or the box flips ExcludeSolved once.
            EnhancedCheckbox(
                params.contains(GameParam.ExcludeSolved),
                { toggleExcludeSolved() },
            )
        }
        Spacer(Modifier.height(16.dp))
        // Unlike the first card, this column has no click handler; only the two rows inside it
        // react to taps.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Theme.colorScheme.background)
                .padding(16.dp),
        ) {
            Text(
                text = stringResource(R.string.minigame_param_game_mode),
                modifier = Modifier.padding(end = 16.dp),
                style = Theme.typography.bodyLarge,
            )
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(color = Theme.colorScheme.divider)
            Spacer(Modifier.height(16.dp))
            // Tapping anywhere in this row sets SecondMode to false rather than toggling it, so
            // repeated taps keep asking for the same state. The pointerInput key is Unit, so the
            // tap detector is installed once and is not restarted on recomposition.
            Row(
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures { setParam(GameParam.SecondMode, false) }
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // the first mode is active while SecondMode is absent
                val firstModeColor = if (!params.contains(GameParam.SecondMode)) {
                    // The active row gets the onBackground color and the inactive row gets
                    // outlineVariant.
                    Theme.colorScheme.onBackground
                } else {
                    Theme.colorScheme.outlineVariant
                }
                // animateColorAsState fades the label to its new color when the selection changes,
                // instead of switching at once. The label is a literal string rather than a string
                // resource.
                Text(
                    text = "\u0440\u0443\u0441->eng",
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                    color = animateColorAsState(firstModeColor).value,
                    style = Theme.typography.bodyLarge,
                )
                // This selection test is the negation of the one on the second radio button, so
                // exactly one of the two buttons is selected for any params value.
                EnhancedRadioButton(
                    !params.contains(GameParam.SecondMode),
                    { setParam(GameParam.SecondMode, false) },
                )
            }
            Spacer(Modifier.height(16.dp))
            // This row mirrors the first one, but every tap sets SecondMode to true.
            Row(
                modifier = Modifier.pointerInput(Unit) {
                    detectTapGestures { setParam(GameParam.SecondMode, true) }
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This check is the mirror of firstModeColor, so at any moment one label is
                // highlighted and the other is dimmed.
                val secondModeColor = if (params.contains(GameParam.SecondMode)) {
                    Theme.colorScheme.onBackground
                } else {
                    Theme.colorScheme.outlineVariant
                }
                // Like the first label, this is a literal string with weight(1f), which pushes the
                // radio button to the end of the row.
                Text(
                    text = "eng->\u0440\u0443\u0441",
                    modifier = Modifier.weight(1f).padding(end = 16.dp),
                    color = animateColorAsState(secondModeColor).value,
                    style = Theme.typography.bodyLarge,
                )
                // This button is selected exactly when SecondMode is in params, and its callback
                // sets the same value as a tap on its row.
                EnhancedRadioButton(
                    params.contains(GameParam.SecondMode),
                    { setParam(GameParam.SecondMode, true) },
                )
            }
        }
    }
}
