/*
 * Holds four composable lambdas as values of one object, so each is built once when the object is
 * first used and the same instance is shared afterwards. Each is wrapped by
 * composableLambdaInstance with tracking turned off. None reads its parameters or any captured
 * state, so everything it draws comes from theme values and string resources. They fill a
 * column-scoped sheet slot, an async image placeholder slot, a row showing a restart icon, and an
 * animated visibility block showing an error message.
 */
package ru.bradenix.trainer.featureroot.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featureroot.R

/**
 * Because this is an object, its vals are initialised once, on first access, and then reused by
 * every reader.
 */
object `ComposableSingletons$CaptchaSheetKt` {
    // Sheet content slot that draws nothing.
    internal val lambda_1: Function4<ColumnScope, Function3<*, *, *, *>, Composer, Int, Any?> =
        composableLambdaInstance(
            472005194,
            false,
            @Composable { _: ColumnScope, _: Function3<*, *, *, *> -> }
        )

    // Shimmering placeholder in place of the captcha picture.
    internal val lambda_2: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State, Composer, Int, Any?> =
        composableLambdaInstance(
            410176729,
            false,
            @Composable { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State ->
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12))
                        .padding(2.dp)
                        .placeholder(
                            visible = true,
                            color = Theme.colorScheme.outlineVariant,
                            highlight = PlaceholderHighlight.shimmer(Theme.colorScheme.outline),
                        ),
                )
            }
        )

    /**
     * Row content showing the rounded restart icon. contentDescription is null, so the icon counts
     * as decorative for accessibility, and any spoken label for the action must come from the
     * element around it.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -280322644,
            false,
            @Composable { _: RowScope ->
                Icon(
                    imageVector = Icons.Rounded.RestartAlt,
                    contentDescription = null,
                )
            }
        )

    /**
     * Error message content for an AnimatedVisibility block, which shows and hides it with
     * animation. The text comes from auth_enter_captcha_error, in the theme's incorrect colour and
     * bodyLarge style. The padding is applied before fillMaxWidth, so it adds 8 dp of space above
     * a full-width line.
     */
    internal val lambda_4: Function3<AnimatedVisibilityScope, Composer, Int, Any?> =
        composableLambdaInstance(
            -1478334724,
            false,
            @Composable { _: AnimatedVisibilityScope ->
                Text(
                    text = stringResource(id = R.string.auth_enter_captcha_error),
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    color = Theme.colorScheme.incorrect,
                    style = Theme.typography.bodyLarge,
                )
            }
        )
}
