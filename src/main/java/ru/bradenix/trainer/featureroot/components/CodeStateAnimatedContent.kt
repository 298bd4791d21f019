/*
 * Builds the AnimatedContent body for the code button from a Pair of CodeState and a
 * cooldown-active flag. The branches are checked in order, so loading wins over cooldown, and the
 * label shows only when neither applies, including when the state is null.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.CodeState
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureroot.R

// Content of the "get code" button: a spinner while loading, the cooldown countdown, or the label.
internal fun CodeStateAnimatedContent(
    codeCooldown: Int?,
): @Composable AnimatedContentScope.(Pair<CodeState?, Boolean>) -> Unit = { codeState ->
    val (state, isUIActive) = codeState
    when {
        // While loading, only the bare spinner shows, even if a cooldown is also active.
        state?.isLoading == true -> CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp,
            strokeCap = StrokeCap.Round,
        )

        // The flag is true when the caller had a non-null cooldown, as CooldownSecondaryButton
        // builds it.
        isUIActive -> Row {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // codeCooldown comes from the outer call, not from the animated target, so the seconds
            // follow the latest value; null is formatted as 0.
            Text(
                text = stringResource(R.string.n_sec, codeCooldown ?: 0),
                style = Theme.typography.bodyLarge,
            )
        }

        else -> Text(
            text = stringResource(R.string.auth_get_code),
            style = Theme.typography.bodyLarge,
        )
    }
}
