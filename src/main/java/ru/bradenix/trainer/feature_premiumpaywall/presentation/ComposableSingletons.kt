/*
 * Holds two fixed composable content lambdas for the paywall. The first is a title row pairing a
 * string resource with an inverted premium chip; the second is a white right-pointing arrow.
 * Because they are properties of an object, each lambda is created once and the same instance is
 * returned on every access.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.sharp.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bradenix.trainer.coreui.composables.PremiumChip
import ru.bradenix.trainer.feature_premiumpaywall.R

internal object ComposableSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.paywall_trainer))
            Spacer(Modifier.width(8.dp))
            // The chip takes the surrounding text style, so its label matches the title's size.
            PremiumChip(
                color = Color.Black,
                textColor = Color.White,
                textStyle = LocalTextStyle.current,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
            )
        }
    }
    val `lambda-2`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Sharp.KeyboardArrowRight,
            contentDescription = null,
            tint = Color.White
        )
    }
}
