/*
 * Builds the app's bottom sheet on ModalSheet: a drag handle, then an optional title and the
 * content stacked in a full-width column. Visibility belongs to the caller, who receives requests
 * to change it through onVisibleChange.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.t8rin.modalsheet.ModalSheet

/**
 * Нижний лист приложения: ручка сверху, затем title (если есть) и content. Смахивание или тап мимо
 * листа передают false в onVisibleChange; скрывает лист только сам вызывающий через visible.
 */
@Composable
fun SimpleSheet(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier,
    dragHandle: @Composable () -> Unit = { SimpleDragHandle() },
    title: (@Composable () -> Unit)? = null,
    containerColor: Color = Theme.colorScheme.background,
    fitsSystemWindows: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // With fitsSystemWindows the sheet gets status bar padding, so a tall sheet stops below the
    // status bar.
    ModalSheet(
        visible = visible,
        onVisibleChange = onVisibleChange,
        sheetModifier = if (fitsSystemWindows) modifier.statusBarsPadding() else modifier,
        shape = Theme.shapes.midLargeTop,
        containerColor = containerColor,
        dragHandle = dragHandle,
    ) {
        Column(Modifier.fillMaxWidth()) {
            // A null title adds nothing, so the content starts right under the handle.
            title?.invoke()
            content()
        }
    }
}

@Composable
fun SimpleDragHandle(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentWidth centres the 36 by 4 dp bar; the vertical padding
    // applied before the size makes the handle 28 dp tall in all.
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .padding(vertical = 12.dp)
            .size(width = 36.dp, height = 4.dp)
            .background(Theme.colorScheme.dragHandleColor, Theme.shapes.small)
    )
}
