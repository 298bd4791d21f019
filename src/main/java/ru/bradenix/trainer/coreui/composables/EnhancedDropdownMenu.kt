/*
 * Wraps Material 3's DropdownMenu with the theme's medium shape and background colour, and adds a
 * helper that clips a modifier to the theme's large shape.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** A dropdown menu in the app's colours and medium shape, anchored to the enclosing Box. */
@Composable
fun EnhancedDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The open state stays with the caller: the menu only reports dismissal through
    // onDismissRequest.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        shape = Theme.shapes.medium,
        containerColor = Theme.colorScheme.background,
        content = content,
    )
}

/** Clips [modifier] to the theme's large shape, the rounded card look of list blocks. */
@Composable
fun Theme.themedModifier(modifier: Modifier = Modifier): Modifier = modifier.clip(shapes.large)
