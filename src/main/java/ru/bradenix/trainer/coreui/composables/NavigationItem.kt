/*
 * Draws one tab of a bottom navigation row: a selectable area with a ripple, an icon and an
 * optional label, each colored by state. The icon and label are wrapped in lambdas that compute
 * their animated color from the given NavigationBarItemColors and pass it down as
 * LocalContentColor, so caller content picks it up without being told. The outer Box carries the
 * tab selection and click behavior but draws no indication. An inner Box draws the ripple from the
 * same interaction source, and a Column stacks spacer, icon, spacer, label and spacer.
 */
package ru.bradenix.trainer.coreui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.NavigationItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    colors: NavigationBarItemColors = NavigationBarItemDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The color is read inside this lambda, so its animation state belongs to the icon's own
    // composition.
    val styledIcon = @Composable {
        val iconColor = NavigationItemIconColor(colors, selected, enabled)

        Box {
            // Icons that default their tint to LocalContentColor get the animated color here.
            CompositionLocalProvider(LocalContentColor provides iconColor.value, icon)
        }
    }

    // With no label this stays null and nothing is drawn at the label slot, but the spacers around
    // it remain.
    val styledLabel = label?.let {
        @Composable {
            Box(contentAlignment = Alignment.BottomCenter) {
                // In the merge, any field that labelMedium sets overrides the inherited style, and
                // unset fields keep the inherited values.
                val labelTextStyle = LocalTextStyle.current.merge(MaterialTheme.typography.labelMedium)
                val textColor = NavigationItemTextColor(colors, selected, enabled)
                CompositionLocalProvider(
                    LocalContentColor provides textColor.value,
                    LocalTextStyle provides labelTextStyle,
                    content = it
                )
            }
        }
    }

    // weight(1f) splits the row width evenly among siblings that also use weight.
    // propagateMinConstraints passes the 64dp minimum height down to the ripple box and column.
    Box(
        modifier = modifier
            .selectable(
                selected = selected,
                onClick = onClick,
                enabled = enabled,
                role = Role.Tab,
                interactionSource = interactionSource,
                // The ripple is drawn by indicatorRipple inside the item
                indication = null,
            )
            .defaultMinSize(minHeight = 64.dp)
            .weight(1f),
        contentAlignment = Alignment.Center,
        propagateMinConstraints = true
    ) {
        // Sharing interactionSource with selectable lets presses on the tab show a ripple here,
        // sized by the propagated min constraints.
        val indicatorRipple = @Composable {
            Box(Modifier.indication(interactionSource, ripple()))
        }
        indicatorRipple()

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The fixed spacing adds 20dp (8 + 4 + 8) to the icon and label heights.
            Spacer(modifier = Modifier.height(8.dp))
            styledIcon()
            Spacer(modifier = Modifier.height(4.dp))
            styledLabel?.invoke()
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Now the color is animated inside the `icon` and `label` composable definitions
 */
@Composable
private fun NavigationItemIconColor(colors: NavigationBarItemColors, selected: Boolean, enabled: Boolean): State<Color> =
    animateColorAsState(
        when {
            // Disabled is checked first, so a disabled tab that is also selected still gets the
            // disabled color.
            !enabled -> colors.disabledIconColor
            selected -> colors.selectedIconColor
            else -> colors.unselectedIconColor
        }
    )

/**
 * Now the color is animated inside the `icon` and `label` composable definitions
 */
@Composable
private fun NavigationItemTextColor(colors: NavigationBarItemColors, selected: Boolean, enabled: Boolean): State<Color> =
    animateColorAsState(
        when {
            // Same precedence as the icon: disabled beats selected, then unselected.
            !enabled -> colors.disabledTextColor
            selected -> colors.selectedTextColor
            else -> colors.unselectedTextColor
        }
    )
