/*
 * Three composable lambdas kept as single shared instances, so callers reuse the same object
 * instead of building a new one on each recomposition. Each is created once through
 * composableLambdaInstance with a fixed key and tracking off. The first draws
 * DefaultSearchQueryComponent. The second draws an Icon from DefaultEgeTokComponent.title() tinted
 * onBackground. The third takes an AnimatedVisibilityScope it ignores and draws the 24 dp search
 * icon tinted outlineVariant.
 */
package ru.bradenix.trainer.feature_minigames.presentation.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.DefaultEgeTokComponent
import ru.bradenix.trainer.core_ui.R
import ru.bradenix.trainer.coreui.composables.Theme

internal object ComposableSingletons {
    val lambda1: ComposableLambda = composableLambdaInstance(
        -315185611,
        false,
    ) @Composable {
        DefaultSearchQueryComponent()
    }

    val lambda2: ComposableLambda = composableLambdaInstance(
        2146756278,
        false,
    ) @Composable {
        Icon(
            DefaultEgeTokComponent.title(),
            null,
            tint = Theme.colorScheme.onBackground
        )
    }

    val lambda3: ComposableLambda = composableLambdaInstance(
        1463814700,
        false,
    ) @Composable { _: AnimatedVisibilityScope ->
        Icon(
            painter = painterResource(
                R.drawable.ic_search
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Theme.colorScheme.outlineVariant
        )
    }
}
