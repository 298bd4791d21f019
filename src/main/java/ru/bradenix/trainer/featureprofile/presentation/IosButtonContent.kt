/*
 * Builds the body of the iOS banner. First it hands d_2.f a lambda keyed on Unit that reports
 * RenderIosBanner for the Profile page. It then shows a full-width PrimaryButton whose label is
 * ComposableSingletons.iosButtonLabel. A click clears the iOS sheet flag, reports RedirectToIos
 * and opens a system chooser that shares a plain-text store link. The captured context must be
 * able to start activities.
 */
package ru.bradenix.trainer.featureprofile.presentation

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d_2
import androidx.compose.ui.Modifier
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.featureprofile.R

internal class IosButtonContent(
    private val metrics: Metrics,
    private val context: Context,
    private val showIosSheetDelegate: MutableState<Boolean>
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Skip the content when none of its inputs changed.
        if ((changed and 11) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            d_2.f({
                metrics.onEvent(MetricsEvent.RenderIosBanner(MetricsPage.Profile))
            }, composer, Unit)
            PrimaryButton({
                // The sheet flag is set to false before logging and launching, so the close
                // request is made even if a later step throws.
                ProfileSheets.setShowIosSheet(showIosSheetDelegate, false)
                metrics.onEvent(MetricsEvent.RedirectToIos(MetricsPage.Profile))
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", "https://apps.apple.com/ru/app/idYOUR_APP_ID")
                // The chooser title comes from profile_ios_title, read through the same context
                // that then starts the chooser.
                val chooser = Intent.createChooser(intent, context.getString(R.string.profile_ios_title))
                chooser.addFlags(268435456)
                context.startActivity(chooser)
            }, C0_2.f(Modifier, 1.0f), false, null, null, null, ComposableSingletons.iosButtonLabel, composer, 1572912, 60)
        }
    }
}
