package ru.bradenix.trainer.featureprofile.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.bradenix.trainer.featureuser.domain.model.User

// Emits no UI.
@Composable
public fun PremiumInfoChip(
  user: User,
  modifier: Modifier = Modifier,
  onWantPremium: () -> Unit,
) {
}
