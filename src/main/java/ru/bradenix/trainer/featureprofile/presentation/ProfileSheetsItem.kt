/*
 * Renders a row of three equal-width chips, and each chip opens its own header sheet with one
 * action button. Three saveable booleans are the only link between chips and sheets. A chip click
 * sets its flag to true, and the sheet's dismissal or its button click sets it back to false. Each
 * sheet logs a render metrics event when its content enters composition and an action event when
 * its button is tapped, both tagged with the Profile page. The actions are a confirmation toast,
 * copying a link to the clipboard, and opening a link through the platform URI handler.
 */
package ru.bradenix.trainer.featureprofile.presentation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bradenix.trainer.coredomain.MetricsEvent
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.composables.Banner
import ru.bradenix.trainer.coreui.composables.HeaderSheet
import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButton
import ru.bradenix.trainer.coreui.composables.SecondaryButtonDefaults
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.coreui.metrica.LocalMetrics
import ru.bradenix.trainer.featureprofile.R

/**
 * The value is a lambda with a LazyItemScope receiver, so it can be handed directly to a lazy list
 * item. The flags use rememberSaveable, so an open sheet stays open across configuration changes
 * and saved-state restoration.
 */
internal val ProfileSheetsItem: @Composable LazyItemScope.() -> Unit = {
    val metrics = LocalMetrics.current
    var showIosSheet by rememberSaveable { mutableStateOf(false) }
    var showWebSheet by rememberSaveable { mutableStateOf(false) }
    var showTgSheet by rememberSaveable { mutableStateOf(false) }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // All three chips take weight 1f, so they split the row width equally after the 8.dp gaps.
        // 
        Banner(
            resId = R.drawable.ios_chip,
            modifier = Modifier
                .weight(1f)
                .clip(Theme.shapes.medium),
            onClick = { _ ->
                showIosSheet = true
            }
        )
        // This chip matches the first one except for its drawable and the flag it sets. The click
        // argument is ignored here too.
        Banner(
            resId = R.drawable.web_chip,
            modifier = Modifier
                .weight(1f)
                .clip(Theme.shapes.medium),
            onClick = { _ ->
                showWebSheet = true
            }
        )
        // The last chip follows the same pattern and only raises the Telegram sheet's flag.
        Banner(
            resId = R.drawable.tg_chip,
            modifier = Modifier
                .weight(1f)
                .clip(Theme.shapes.medium),
            onClick = { _ ->
                showTgSheet = true
            }
        )
    }

    val linkHandler = LocalUriHandler.current
    val context = LocalContext.current
    HeaderSheet(
        headerRes = R.drawable.ios_header,
        visible = showIosSheet,
        onDismiss = {
            showIosSheet = false
        },
        titleRes = R.string.profile_ios_title,
        subtitleRes = R.string.profile_ios_subtitle
    ) {
        // The effect is keyed on Unit, so the render event fires once each time this block enters
        // composition, not on every recomposition. Closing and reopening the sheet logs it again.
        LaunchedEffect(Unit) {
            metrics.onEvent(
                MetricsEvent.RenderRequestIos(MetricsPage.Profile)
            )
        }
        // The request event is logged first, then the toast is shown, and the flag is cleared
        // last. The toast uses the captured context, so it does not depend on the sheet staying on
        // screen.
        PrimaryButton(
            onClick = {
                metrics.onEvent(
                    MetricsEvent.RequestIos(MetricsPage.Profile)
                )
                Toast.makeText(
                    context,
                    "Запрос принят! Я вам позвоню.",
                    Toast.LENGTH_LONG
                ).show()
                showIosSheet = false
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The label comes from string resources while the toast text is a literal. Localizing
            // one does not change the other.
            Text(
                text = stringResource(R.string.profile_ios_email_button)
            )
        }
    }
    HeaderSheet(
        headerRes = R.drawable.web_header,
        visible = showWebSheet,
        onDismiss = {
            showWebSheet = false
        },
        titleRes = R.string.profile_web_title,
        subtitleRes = R.string.profile_web_subtitle
    ) {
        // This is the same once-per-entry render logging as in the iOS sheet, but with the web
        // redirect event.
        LaunchedEffect(Unit) {
            metrics.onEvent(
                MetricsEvent.RenderWebRedirect(MetricsPage.Profile)
            )
        }
        // Unlike the iOS button, this one clears the flag before doing its work. A state write
        // only takes effect at the next recomposition, so the clipboard write and the metrics
        // event still run in full within this click.
        PrimaryButton(
            onClick = {
                showWebSheet = false
                // Copy the web version link to the clipboard
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("", "https://academy.example/trainer/?utm_source=app&utm_medium=android&utm_campaign=trainer"))
                metrics.onEvent(
                    MetricsEvent.RedirectToWeb(MetricsPage.Profile)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = stringResource(R.string.profile_copy_web)
                )
            }
        )
    }

    HeaderSheet(
        visible = showTgSheet,
        onDismiss = {
            showTgSheet = false
        },
        headerRes = R.drawable.tg_header,
        titleRes = R.string.profile_tg_title,
        subtitleRes = R.string.profile_tg_subtitle,
        button = {
            LaunchedEffect(Unit) {
                // The Telegram sheet passes its content through the named button parameter rather
                // than a trailing lambda. Its click logs the redirect event before openUri is
                // called, so the event is recorded before control leaves the app.
                metrics.onEvent(
                    MetricsEvent.RenderTgGroupBanner(MetricsPage.Profile)
                )
            }
            SecondaryButton(
                onClick = {
                    showTgSheet = false
                    metrics.onEvent(
                        MetricsEvent.RedirectToTgGroup(MetricsPage.Profile)
                    )
                    linkHandler.openUri("https://t.me/+ExampleGroupInvite")
                },
                content = {
                    Text(
                        text = stringResource(R.string.profile_tg_add)
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                colors = SecondaryButtonDefaults.colors.copy(
                    containerColor = Theme.colorScheme.lightBlue,
                    contentColor = Color.White
                )
            )
        }
    )
}
