/*
 * Holds two composable lambdas, each built once when the object is first used and wrapped
 * untracked by composableLambdaInstance. The first is an empty column-scoped sheet content slot.
 * The second is row content that pairs the start_tg_bot label with a Telegram icon.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.icons.Telegram
import ru.bradenix.trainer.feature_onboarding.R

object `ComposableSingletons$RedirectSheetKt` {
    // Sheet content slot that draws nothing.
    internal val lambda_1: Function4<ColumnScope, Function3<*, *, *, *>, Composer, Int, Any?> =
        composableLambdaInstance(
            2002040682,
            false,
            @Composable { _: ColumnScope, _: Function3<*, *, *, *> -> }
        )

    /**
     * The order of children matters because a Row places them from start to end: first the label,
     * then the gap, then the icon.
     */
    internal val lambda_2: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            1269008912,
            false,
            @Composable { _: RowScope ->
                Text(
                    text = stringResource(id = R.string.start_tg_bot),
                    style = Theme.typography.labelLarge,
                )
                // A fixed 8 dp gap keeps the icon from touching the label.
                Spacer(modifier = Modifier.width(8.dp))
                // The icon is decorative because its description is null, so the label before it
                // supplies the accessible text.
                Icon(
                    imageVector = Icons.Filled.Telegram,
                    contentDescription = null,
                )
            }
        )
}
