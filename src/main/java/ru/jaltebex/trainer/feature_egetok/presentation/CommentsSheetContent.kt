/*
 * Draws the header row of the comments sheet: a title on the left and a round close button on the
 * right. Tapping the button runs HideCommentsSheetAction, which sets the shared visibility state
 * to false; the caller owns that state and shows or hides the sheet from it. The click handler is
 * remembered against the state object, so recomposition reuses one instance and a new one is made
 * only if a different state object is passed in.
 */
package ru.jaltebex.trainer.feature_egetok.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

// Контент шторки комментариев
@Composable
internal fun ColumnScope.CommentsSheetContent(
  isCommentsSheetVisible: MutableState<Boolean>
) {
  // Top alignment keeps the button beside the first line when a long title wraps; both children
  // add 4dp top padding so they start level.
  Row(
    modifier = Modifier
      .padding(horizontal = 20.dp)
      .padding(bottom = 12.dp),
    verticalAlignment = Alignment.Top
  ) {
    // Weight 1F with fill takes all width left after the button, so the title wraps inside it and
    // the button stays at the right edge.
    Text(
      text = stringResource(R.string.egetok_comment_title),
      modifier = Modifier.padding(top = 4.dp).weight(1F, fill = true),
      color = Theme.colorScheme.onBackground,
      textAlign = TextAlign.Start,
      style = Theme.typography.headlineSmall.copy(fontSize = 18.sp),
    )
    // Круглая кнопка закрытия
    Box(
      modifier = Modifier
        .padding(start = 16.dp, top = 4.dp)
        .size(24.dp)
        .clip(CircleShape)
        .background(Theme.colorScheme.onBackground.copy(alpha = 0.2F))
        .clickable(
          onClick = remember(isCommentsSheetVisible) { HideCommentsSheetAction(isCommentsSheetVisible) }
        ),
      contentAlignment = Alignment.Center
    ) {
      // The 18dp icon sits inside the 24dp circle, leaving 3dp of the tinted background around it;
      // the Box's contentAlignment centres it.
      Icon(
        Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = Theme.colorScheme.onBackground.copy(alpha = 0.8F),
      )
    }
  }
}
