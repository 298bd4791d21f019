/*
 * Emits, inside a lazy-list item, a 24 dp spacer followed by a full-width row that centers the
 * gray logo drawable.
 */
package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.featureprofile.R

// List item with the centered gray logo.
internal val LogoItemContent: @Composable LazyItemScope.() -> Unit = {
	Spacer(modifier = Modifier.height(24.dp))
	Row(
		modifier = Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.Center,
	) {
		// The image takes half the row width, and ContentScale.Inside only scales the drawable
		// down to fit, never up. With a null content description, accessibility services treat it
		// as decorative.
		Image(
			painter = painterResource(id = R.drawable.logo_gray),
			contentDescription = null,
			modifier = Modifier.fillMaxWidth(0.5f),
			contentScale = ContentScale.Inside,
		)
	}
}
