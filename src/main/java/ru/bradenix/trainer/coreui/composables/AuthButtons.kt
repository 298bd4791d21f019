/*
 * Holds the shared sign-in pieces: a secondary button with the VK mark and a sign-in label, and
 * the policy notice set under sign-in forms in the theme's outline colour.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R

/** Sign-in with VK: the VK mark (the light variant in dark mode, nightMode 0) and "enter through". */
@Composable
fun VkAuthButton(modifier: Modifier = Modifier, onClick: () -> Unit, isNightMode: Int) {
    SecondaryButton(onClick = onClick, modifier = modifier) {
        // An isNightMode of exactly 0 picks ic_vk_variant; every other value picks ic_vk.
        Image(
            painter = painterResource(if (isNightMode == 0) R.drawable.ic_vk_variant else R.drawable.ic_vk),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // Puts an 8 dp gap between the 24 dp mark and the label.
        Spacer(Modifier.width(8.dp))
        // The label comes from the featureroot module's resources, with " VK ID" appended.
        Text(stringResource(ru.bradenix.trainer.featureroot.R.string.enter_through) + " VK ID")
    }
}

object PrivacyPolicyDefaults {
    /** "By continuing you accept the user agreement and the privacy policy", under sign-in forms. */
    @Composable
    fun PolicyText(modifier: Modifier = Modifier) {
        // The four parts are joined with no separator, so any spaces between them must be in the
        // strings themselves.
        val text = buildAnnotatedString {
            append(stringResource(R.string.privacy_policy_start))
            append(stringResource(R.string.privacy_policy_center_one))
            append(stringResource(R.string.privacy_policy_center_and))
            append(stringResource(R.string.privacy_policy_center_end))
        }
        Text(text, modifier, color = Theme.colorScheme.outline, style = Theme.typography.bodySmall)
    }
}
