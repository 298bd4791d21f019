package ru.bradenix.trainer.featureprofile.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.featureprofile.R as ProfileResources

// Content of the logout text button: icon, small gap, label.
internal val LogoutButtonContent: @Composable RowScope.() -> Unit = {
	Icon(
		imageVector = ImageVector.vectorResource(id = CoreUiResources.drawable.ic_logout),
		contentDescription = null,
		modifier = Modifier.size(16.dp),
	)
	Spacer(modifier = Modifier.width(4.dp))
	Text(
		text = stringResource(id = ProfileResources.string.profile_exit_acc),
	)
}
