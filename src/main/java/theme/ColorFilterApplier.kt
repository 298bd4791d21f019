package theme

import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.compose.ui.graphics.G_2
import androidx.core.widget.j_2
import androidx.glance.appwidget.s0_2
import colorprovider.ColorProvider
import colorprovider.FixedColorProvider
import daynight.DayNightColorProvider

object ColorFilterApplier {
    /**
     * Helper method to apply the change of the color filter
     *
     * @param context context used to get the color from the provider
     * @param views the RemoteViews to apply the update to
     * @param colorProvider the provider of the filter color
     * @param viewId the id of the view whose color filter is set
     */
    fun applyColorFilter(
        context: s0_2,
        views: RemoteViews,
        colorProvider: ColorProvider,
        @IdRes viewId: Int
    ) {
        // Day/night providers pass both colors, each converted with G_2.K, and fixed providers
        // pass their color to j_2.d unconverted. Any other provider is resolved once against
        // context.a and set as a single int.
        when (colorProvider) {
            is DayNightColorProvider -> {
                j_2.f(
                    views,
                    viewId,
                    "setColorFilter",
                    G_2.K(colorProvider.day),
                    G_2.K(colorProvider.night)
                )
            }
            is FixedColorProvider -> j_2.d(views, viewId, "setColorFilter", colorProvider.color)
            else -> views.setInt(
                    viewId,
                    "setColorFilter",
                    G_2.K(colorProvider.getColor(context.a))
            )
        }
    }
}
