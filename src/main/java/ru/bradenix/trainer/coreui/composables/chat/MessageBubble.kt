/*
 * Draws one chat message as a bubble. MessageBubble puts the text, optional image and timestamp in
 * MessageBubbleContent, adds the caller's bottomContent after it, and wraps both in
 * MessageBubbleLayout. The layout aligns the card to the end for the current user's messages and
 * to the start for others. It picks the corner shape and reserves a side gap so a bubble never
 * spans the whole row. Only other users' bubbles get a border, a gradient sized from the card's
 * measured size.
 */
package ru.bradenix.trainer.coreui.composables.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import ru.bradenix.trainer.coredomain.date.DateFormat
import ru.bradenix.trainer.coreui.composables.Picture
import ru.bradenix.trainer.coreui.composables.PixieGradient
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.composables.modifier.transparencyChecker

@Composable
fun MessageBubble(
  modifier: Modifier = Modifier,
  isMessageFromCurrentUser: Boolean,
  text: String,
  image: String?,
  cutTopCorner: Boolean = true,
  created: String,
  cornerRadius: Dp = 16.dp,
  onSizeChanged: Density.(IntSize) -> Unit = {},
  bubbleColor: Color = if (isMessageFromCurrentUser) Theme.colorScheme.primaryContainer else Color.Transparent,
  messageTime: @Composable (time: String, padding: PaddingValues) -> Unit = { time, padding ->
    Text(
      text = time,
      modifier = Modifier.padding(padding),
    )
  },
  bottomContent: @Composable () -> Unit = {},
) {
  // The callback's Density receiver is bound to LocalDensity read inside the composition, so
  // callers can turn the reported pixel IntSize into dp.
  MessageBubbleLayout(
    modifier = modifier,
    isMessageFromCurrentUser = isMessageFromCurrentUser,
    cutTopCorner = cutTopCorner,
    cornerRadius = cornerRadius,
    bubbleColor = bubbleColor,
    content = {
      val density = LocalDensity.current
      MessageBubbleContent(
        text = text,
        image = image,
        created = created,
        cornerRadius = cornerRadius,
        onSizeChanged = { size -> onSizeChanged(density, size) },
        isMessageFromCurrentUser = isMessageFromCurrentUser,
        messageTime = messageTime,
      )
      bottomContent()
    },
  )
}

@Composable
fun MessageBubbleLayout(
  modifier: Modifier = Modifier,
  isMessageFromCurrentUser: Boolean,
  cutTopCorner: Boolean = true,
  cornerRadius: Dp = 16.dp,
  bubbleColor: Color = if (isMessageFromCurrentUser) Theme.colorScheme.primaryContainer else Color.Transparent,
  contentColor: Color = Theme.colorScheme.onBackground,
  content: @Composable ColumnScope.() -> Unit,
) {
  val arrangement = if (isMessageFromCurrentUser) Arrangement.End else Arrangement.Start
  // Current-user bubbles keep a 2dp bottom-end corner, and their top-end corner is 16dp when
  // cutTopCorner is true or 2dp when it is false. Other bubbles have a fixed 2dp top-start and
  // 16dp top-end corner, and only their bottom corners follow cornerRadius.
  val shape = if (isMessageFromCurrentUser) {
    RoundedCornerShape(
      topStart = cornerRadius,
      topEnd = if (cutTopCorner) 16.dp else 2.dp,
      bottomEnd = 2.dp,
      bottomStart = cornerRadius,
    )
  } else {
    RoundedCornerShape(
      topStart = 2.dp,
      topEnd = 16.dp,
      bottomEnd = cornerRadius,
      bottomStart = cornerRadius,
    )
  }
  // The gap is 20% of the screen width, capped at 48dp. On a 360dp screen that is 72dp, so 48dp is
  // used; on a 200dp screen it is 40dp. The padding puts the gap on the side away from the
  // bubble's alignment.
  val width = minOf((LocalConfiguration.current.screenWidthDp * 0.2f).dp, 48.dp)
  val endPadding = if (isMessageFromCurrentUser) {
    PaddingValues(start = width, end = 6.dp, bottom = 4.dp)
  } else {
    PaddingValues(start = 0.dp, end = width, bottom = 4.dp)
  }

  // Measured bubble size, used to stretch the gradient border
  var size: Size by remember { mutableStateOf(Size.Zero) }
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = arrangement,
    verticalAlignment = Alignment.Bottom,
  ) {
    // weight(1f, fill = false) lets the card shrink to its content while never growing past the
    // space left in the row after padding.
    Card(
      modifier = Modifier
        .weight(1f, fill = false)
        .padding(endPadding)
        .then(
          if (!isMessageFromCurrentUser) {
            // Only bordered bubbles measure themselves. Until the first measurement, size is
            // Size.Zero, and the gradient is built from that. The update then recomposes the
            // border with the real size.
            Modifier.onSizeChanged { size = it.toSize() }
          } else {
            Modifier
          },
        ),
      shape = shape,
      colors = CardDefaults.cardColors(
        containerColor = bubbleColor,
        contentColor = contentColor,
      ),
      border = if (!isMessageFromCurrentUser) {
        BorderStroke(width = 1.dp, brush = PixieGradient(size))
      } else {
        null
      },
      content = content,
    )
  }
}

@Composable
fun MessageBubbleContent(
  modifier: Modifier = Modifier,
  text: String,
  image: String?,
  created: String,
  cornerRadius: Dp = 16.dp,
  onSizeChanged: (IntSize) -> Unit,
  isMessageFromCurrentUser: Boolean,
  messageTime: @Composable (time: String, padding: PaddingValues) -> Unit = { time, padding ->
    Text(
      text = time,
      modifier = Modifier.padding(padding),
    )
  },
) {
  val timePadding = PaddingValues(
    top = 4.dp,
    end = 6.dp,
    bottom = if (isMessageFromCurrentUser) 0.dp else 2.dp,
  )
  // Keyed on created, so the date is parsed again only when created changes. A string that fails
  // to convert shows as an empty time instead of failing.
  val time by remember(created) {
    derivedStateOf {
      DateFormat.convertDateStringOrNull(inputDate = created, pattern = "HH:mm") ?: ""
    }
  }
  Column(
    modifier = modifier,
  ) {
    // The image is inset 4dp, and its clip radius is 2dp smaller than the bubble's, so a 16dp
    // bubble clips at 14dp and the inner corners follow the outer curve.
    if (image != null) {
      Picture(
        modifier = Modifier
          .fillMaxWidth()
          .padding(all = 4.dp)
          .clip(RoundedCornerShape(cornerRadius - 2.dp))
          .transparencyChecker(),
        model = image,
      )
    }
    // The text block is selectable. Its size, not counting the image, is reported through
    // onSizeChanged. The formatted time, with its padding, is handed to the flex layout as its
    // bottom content.
    SelectionContainer {
      ChatFlexBoxLayout(
        modifier = Modifier
          .padding(start = 2.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
          .onSizeChanged(onSizeChanged),
        text = text,
        fontSize = 14.sp,
        color = Theme.colorScheme.onBackground,
        lineHeight = 20.sp,
        bottomContent = {
          messageTime(time, timePadding)
        },
      )
    }
  }
}
