/*
 * Renders a collapsible card: a header row toggles an expanded flag when clicked anywhere on it,
 * and a body is shown with an animated enter and exit only while that flag is set. The flag is
 * saved across recomposition and configuration changes and is keyed by expansionKey, so a new key
 * restarts it from initialState. The same flag drives the arrow's rotation and the header's bottom
 * padding, and it is passed to both content lambdas so callers can restyle themselves when it
 * changes.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight

@Composable
fun ExpandableItem(
  modifier: Modifier = Modifier,
  visibleContent: @Composable RowScope.(isExpanded: Boolean) -> Unit,
  expandableContent: @Composable ColumnScope.(isExpanded: Boolean) -> Unit,
  initialState: Boolean = false,
  expansionKey: Any? = null,
  verticalArrangement: Arrangement.Vertical = Arrangement.Top,
  shape: Shape = RoundedCornerShape(16.dp),
  color: Color = Theme.colorScheme.background,
  contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
) {
  // animateContentSize comes before the caller's modifier so that expanding and collapsing animate
  // the whole card's size. The clip already gives the card its shape, so the background only needs
  // to fill a rectangle inside it.
  Column(
    modifier = Modifier
      .animateContentSize()
      .then(modifier)
      .clip(shape)
      .background(color, RectangleShape),
  ) {
    // Changing expansionKey throws away the saved value and starts again from initialState. With a
    // null key, the state lasts as long as this item stays in composition.
    var expanded by rememberSaveable(expansionKey) { mutableStateOf(initialState) }
    // Rotating the right-pointing arrow clockwise by 90° makes it point down while collapsed. At
    // 270° it points up while expanded.
    val arrowRotation by animateFloatAsState(
      targetValue = if (expanded) 270f else 90f
    )
    // The 8dp bottom padding matches the top while collapsed. It drops to 0 when expanded so the
    // body, with its own contentPadding, sits right under the header.
    val bottomPadding by animateDpAsState(
      targetValue = if (expanded) 0.dp else 8.dp
    )
    // The whole row handles clicks, but the ripple is only drawn on the arrow.
    val interactionSource = remember { MutableInteractionSource() }

    // The row and the icon share one interaction source, so a press anywhere on the row is
    // reported to the icon's indication.
    Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier
        .clip(shape)
        .clickable(interactionSource = interactionSource, indication = null) { expanded = !expanded }
        .padding(
          start = 8.dp,
          end = 8.dp,
          top = 8.dp,
          bottom = bottomPadding,
        )
    ) {
      // weight(1f) gives the caller's header content all the width left over after the fixed-size
      // arrow, which keeps the arrow at the end.
      Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.weight(1f)
      ) {
        visibleContent(expanded)
      }

      // Order matters here: 8dp of outer spacing, then a 36dp circle that bounds the ripple, then
      // 10dp of inner padding, which leaves 16dp for the rotated glyph.
      Icon(
        imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
        contentDescription = null,
        modifier = Modifier
          .padding(horizontal = 4.dp)
          .padding(4.dp)
          .size(36.dp)
          .clip(CircleShape)
          .indication(interactionSource, LocalIndication.current)
          .padding(10.dp)
          .rotate(arrowRotation),
        tint = Theme.colorScheme.onBackground,
      )
    }

    // During the exit animation the body is still composed, so expandableContent receives false
    // until it disappears.
    AnimatedVisibility(expanded) {
      Column(
        modifier = Modifier.padding(contentPadding),
        verticalArrangement = verticalArrangement,
      ) {
        expandableContent(expanded)
      }
    }
  }
}
