package ru.bradenix.trainer.feature_stats.presentation

import androidx.compose.animation.Y_2
import androidx.compose.foundation.layout.C0_2
import androidx.compose.material3.N3_2
import androidx.compose.material3.c2_2
import androidx.compose.material3.v3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.f
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.G_2
import n3.a_2
import r.h_2
import ru.bradenix.trainer.coreui.composables.PictureKt
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R
import ru.bradenix.trainer.featureuser.domain.model.User

/** Top bar title: the team or demo title, otherwise the user's avatar that opens the profile. */
internal class StatsTopBarContent(
    private val component: StatsComponent,
    private val scrollBehavior: N3_2,
    private val userDelegate: Any
) : (Composer, Int) -> Unit {
    /**
     * The team title takes priority over the standalone title; the avatar appears only when
     * neither flag is set.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 11) != 2 || !composer.skipping) {
            if (component.isForTeams) {
                // Each branch sits in its own replaceable group with a distinct key so switching
                // branches replaces the emitted content cleanly.
                composer.startReplaceableGroup(-1258238893)
                v3_2.b(
                    a_2.I(composer, R.string.stats_team_title),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                composer.endReplaceableGroup()
            } else if (component.isStandalone) {
                composer.startReplaceableGroup(-1258086993)
                v3_2.b(
                    a_2.I(composer, R.string.stats_demo_top_title),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1257910076)
                // The delegate is typed Any, so this cast assumes it holds a State of a nullable
                // User; any other type throws here.
                @Suppress("UNCHECKED_CAST")
                val user = (userDelegate as State<User?>).value
                // A missing user or avatar gives a null picture source, and the fallback lambda
                // passed further down supplies the content.
                val avatar = user?.avatar
                val shape = h_2.a
                // The same shape is used for the clip here and passed to the picture, so the
                // background and image outlines match.
                val modifier3 = f.b(C0_2.q(Modifier, 40), shape)
                // Once content scrolls under the bar, the avatar background switches to surfaceVariant
                val colorScheme = if ((scrollBehavior as c2_2).a.b() > 0.01f) {
                    // The two color reads use separate groups with their own keys because which
                    // one runs depends on the scroll fraction.
                    composer.startReplaceableGroup(-1703127994)
                    val surfaceVariantColor = Theme.getColorScheme(composer, Theme.`$stable`).surfaceVariant
                    composer.endReplaceableGroup()
                    surfaceVariantColor
                } else {
                    composer.startReplaceableGroup(-1703125118)
                    val backgroundColor = Theme.getColorScheme(composer, Theme.`$stable`).background
                    composer.endReplaceableGroup()
                    backgroundColor
                }
                // The chosen color goes through an animated state, so the background fades between
                // colors rather than jumping.
                val colorState = Y_2.a(colorScheme, null, composer, 0, 14)
                // Clicking the avatar sends the open profile event to the component; the click
                // applies on top of the clipped, colored background.
                PictureKt.Picture_rk_mUPU(
                    androidx.compose.foundation.f.l(
                        androidx.compose.foundation.f.f(modifier3, (colorState.value as Color).value.toLong(), G_2.a_3),
                        false,
                        null,
                        { component.onEvent(StatsEvent.OpenProfile) },
                        7
                    ),
                    avatar,
                    null,
                    null,
                    null,
                    shape,
                    null,
                    null,
                    null,
                    `ComposableSingletons$StatsContentKt`.INSTANCE.`getLambda_4$feature_stats_release`(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    0,
                    false,
                    false,
                    false,
                    false,
                    false,
                    composer,
                    805306368,
                    0,
                    0,
                    8388060
                )
                composer.endReplaceableGroup()
            }
        } else composer.skipToGroupEnd()
    }
}
