/*
 * Draws the premium paywall screen with Jetpack Compose and passes the user's actions to a
 * PremiumPaywallComponent as PremiumPaywallEvent values. While the screen is shown, it keeps the
 * status bar transparent with light icons. When the screen leaves composition, it uses the
 * night-mode setting from LocalSettingsState to choose the icon colour to restore. A violet
 * Surface holds a background image anchored to the bottom. Over the image, a column holds a
 * transparent top bar with a back button, a heading, four reasons with icons, and a buy button.
 * The buy button's loading state follows the component's isLinkLoading value, collected as Compose
 * state.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import ru.bradenix.trainer.coreui.composables.PrimaryButton
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_premiumpaywall.R
import ru.bradenix.trainer.featuresettings.presentation.LocalSettingsState
import ru.bradenix.trainer.core_ui.R as CoreUiR

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumPaywallContent(
    component: PremiumPaywallComponent,
    modifier: Modifier,
) {

    // The controller is remembered across recompositions, so the two effects below act on the same
    // instance.
    val systemUiController = rememberSystemUiController()
    val settings = LocalSettingsState.current
    // 0 forces the dark theme, 1 the light one, anything else follows the system
    val isDarkTheme = when (settings.nightMode) {
        0 -> true
        1 -> false
        else -> isSystemInDarkTheme()
    }
    // Transparent status bar with light icons while the paywall is shown
    SideEffect {
        // SideEffect runs after every successful recomposition, so the transparent bar with light
        // icons is applied again on each one.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = false,
        )
    }
    // restore icons matching the app theme when leaving the paywall
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so it is set up once and disposed only when the content
        // leaves composition. The restored icons use the isDarkTheme value captured at that first
        // composition; for example, nightMode 0 gives isDarkTheme true, which gives darkIcons
        // false.
        onDispose {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = !isDarkTheme
            )
        }
    }

    // subscribeAsState turns the component's Decompose value into Compose State, so each change
    // recomposes the buy button with the new loading flag.
    val isLinkLoading by component.isLinkLoading.subscribeAsState()

    // A click only sends OnBuyClick; what happens next is decided by the component.
    val onBuyClickLambda = {
        component.onEvent(PremiumPaywallEvent.OnBuyClick)
    }

    // Besides the violet background, the Surface sets white as the default content colour, which
    // the back arrow picks up because it sets no tint.
    Surface(
        modifier = modifier,
        color = Theme.colorScheme.violet,
        contentColor = Color.White,
    ) {

        // Box draws its children in order, so the image is drawn first and the column is layered
        // on top of it.
        Box {

            // FillWidth keeps the aspect ratio, so the image's height depends on the screen width,
            // and it can reach up behind the text above it.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
                model = R.drawable.woman_gradient,
                contentDescription = null,
            )

            Column(
                modifier = Modifier.fillMaxSize(),
            ) {

                // The transparent container lets the violet and the image show through. The title
                // is empty, so only the back button shows, and it sends OnBack.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = { component.onEvent(PremiumPaywallEvent.OnBack) },
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = Color.White,
                    ),
                )

                // weight(1f) gives this column all the height left below the top bar. The 20dp
                // padding and the navigation bar inset add together, which keeps the button above
                // the system navigation bar.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(20.dp)
                        .navigationBarsPadding(),
                ) {

                    Text(
                        text = stringResource(id = R.string.paywall_get_tutor),
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 36.sp,
                    )

                    Spacer(modifier = Modifier.height(28.dp))

                    // This weight takes the space left over, which pushes the spacer and the buy
                    // button to the bottom of the column.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                    ) {

                        // Each pair joins an icon from the core UI module with a reason string
                        // from this feature's resources, and the rows are drawn in list order.
                        val images = listOf(
                            CoreUiR.drawable.ic_chat to R.string.paywall_reason1,
                            CoreUiR.drawable.ic_file to R.string.paywall_reason2,
                            CoreUiR.drawable.ic_heart to R.string.paywall_reason3,
                            CoreUiR.drawable.ic_study to R.string.paywall_reason4,
                        )
                        images.forEach { (icon, text) ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The 40dp tile is white at 20% alpha over violet and holds a
                                // centred 24dp icon, which leaves (40 − 24) / 2 = 8dp around each
                                // side.
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .background(Color.White.copy(alpha = 0.2f), Theme.shapes.small),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        painter = painterResource(id = icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(24.dp),
                                        tint = Color.White,
                                    )
                                }
                                Spacer(modifier = Modifier.width(12.dp))
                                // weight(1f) gives the text the width left after the 40dp tile and
                                // the 12dp spacer, so long strings wrap inside the row.
                                Text(
                                    text = stringResource(id = text),
                                    modifier = Modifier.weight(1f),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 20.sp,
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // This bold version of the theme's bodyLarge style is used for the button's
                    // label.
                    val fontStyle = Theme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                    PrimaryButton(
                        text = stringResource(id = R.string.paywall_buy),
                        onClick = onBuyClickLambda,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = isLinkLoading,
                        textStyle = fontStyle,
                    )
                }
            }
        }
    }
}
