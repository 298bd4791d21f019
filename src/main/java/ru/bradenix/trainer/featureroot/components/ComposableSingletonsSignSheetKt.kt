/*
 * Provides two composable lambdas, each built once with the object and wrapped untracked by
 * composableLambdaInstance. The first is content for an animated visibility block and draws a 24
 * dp gap followed by a divider in the outline colour. The second is row content with the
 * start_tg_bot label, an 8 dp gap and a Telegram icon, the same sequence as the row in the
 * redirect sheet's object.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.feature_onboarding.R

object `ComposableSingletons$SignSheetKt` {
    /**
     * The Column passes an empty Modifier and uses top arrangement with start alignment, so it
     * only stacks the spacer above the divider.
     */
    internal val lambda_1: Function3<AnimatedVisibilityScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -225771091,
            false,
            @Composable { _: AnimatedVisibilityScope ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The spacer comes first, so the divider sits 24 dp below whatever precedes
                    // this block.
                    Spacer(modifier = Modifier.height(24.dp))
                    // The divider uses the theme's outline colour instead of its default colour.
                    HorizontalDivider(color = Theme.colorScheme.outline)
                }
            }
        )

    /**
     * This matches the redirect sheet's row, but it is a separate instance, so an edit here does
     * not change that row.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            791369638,
            false,
            @Composable { _: RowScope ->
                Text(
                    text = stringResource(id = R.string.start_tg_bot),
                    style = Theme.typography.labelLarge,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Filled.Telegram,
                    contentDescription = null,
                )
            }
        )
}
