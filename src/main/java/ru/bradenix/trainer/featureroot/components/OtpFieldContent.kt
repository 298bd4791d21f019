/*
 * Builds the AnimatedContent body for code entry. It shows nothing while the target CodeState is
 * null; otherwise it shows a centered OTPField.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.OTPField

internal fun OtpFieldContent(
    onCheckCode: (String) -> Unit,
): @Composable AnimatedContentScope.(CodeState?) -> Unit = { targetValue ->
    if (targetValue != null) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spacer sits inside the animated Column, so the gap appears and disappears
            // together with the field.
            Spacer(modifier = Modifier.height(12.dp))
            // onDone is wired straight to onCheckCode, and the length is fixed at four characters.
            OTPField(
                codeState = targetValue,
                length = 4,
                onDone = onCheckCode,
            )
        }
    }
}
