/*
 * Keeps one shared composable lambda: an empty column-scoped sheet content slot that ignores both
 * arguments, wrapped untracked by composableLambdaInstance and built once with its object.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$DemoLessonSheetKt` {
    // Sheet content slot that draws nothing.
    internal val lambda_1: Function4<ColumnScope, Function3<*, *, *, *>, Composer, Int, Any?> =
        composableLambdaInstance(
            1598613892,
            false,
            @Composable { _: ColumnScope, _: Function3<*, *, *, *> -> }
        )
}
