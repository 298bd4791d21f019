/*
 * Keeps one shared composable lambda that draws aboutSchoolIcon as an Icon with no content
 * description and a fixed tint.
 */
package ru.bradenix.featureaboutschool.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.x
import icons.aboutSchoolIcon

public object ComposableSingletonsAboutSchoolContentKt {
    /**
     * Created once as an object field, so every use shares this instance instead of building a new
     * lambda.
     */
    internal val lambda1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(
            357581794,
            false,
            @Composable {
                Icon(
                    imageVector = aboutSchoolIcon,
                    contentDescription = null,
                    tint = x.b,
                )
            },
        )
}
