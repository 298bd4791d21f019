// Stand-in for T8RIN's ModalSheet library (com.t8rin.modalsheet), which no registry here serves:
// ModalSheet hands on to material3's ModalBottomSheet, FullscreenPopup to a Compose Popup laid over
// the whole window, with only the parameters the app's callers pass.
package com.t8rin.modalsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/** A bottom sheet shown while [visible]; a swipe down or a tap on the scrim asks [onVisibleChange] for false. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    visible: Boolean = true,
    onVisibleChange: (Boolean) -> Unit = {},
    sheetModifier: Modifier = Modifier,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() },
    content: @Composable ColumnScope.() -> Unit
) {
    if (!visible) return
    ModalBottomSheet(
        onDismissRequest = { onVisibleChange(false) },
        modifier = sheetModifier,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = shape,
        containerColor = containerColor,
        dragHandle = dragHandle,
        content = content
    )
}

/**
 * Lays [content] over the whole window from its top left corner. The popup takes the size of its
 * content, so hidden content covers nothing; [onDismiss], when given, is called on back press.
 * A popup window already lies above the activity's content, so [placeAboveAll] changes nothing.
 */
@Composable
fun FullscreenPopup(
    onDismiss: (() -> Unit)? = null,
    placeAboveAll: Boolean = false,
    content: @Composable () -> Unit
) {
    Popup(
        popupPositionProvider = TopStart,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = onDismiss != null, clippingEnabled = false),
        content = content
    )
}

private object TopStart : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) = IntOffset.Zero
}
