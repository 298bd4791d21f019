/*
 * Renders a Glance home-screen widget that shows a streak count from
 * UserRepository.getTrainStreak. Subclasses pass isLarge to choose between a fixed-size layout and
 * one that fills the widget. provideGlance gets the repository through a Hilt entry point and
 * reads the count on the IO dispatcher, then hands a composable to provideContent. Inside that
 * composable, a STREAK_DAYS value in the widget's Preferences state overrides the repository
 * value. That single number drives the icon, colors, count text and title. Tapping the widget
 * opens the activity returned by getAppActivity.
 */
package ru.bradenix.trainer.featuretrain.presentation.components

import android.content.Context
import android.content.Intent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.appwidget.cornerRadius
import androidx.glance.material3.ColorProviders
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.featuretrain.R
import ru.bradenix.trainer.featuretrain.di.STREAK_DAYS
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

abstract class AbstractStreakWidget(private val isLarge: Boolean) : GlanceAppWidget() {
    /**
     * Gives provideGlance access to the singleton component through EntryPoints.get, so the
     * repository is fetched on demand instead of being constructor-injected.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UserEntryPoint {
        fun repo(): UserRepository
    }

    /**
     * Preferences-backed state is what lets currentState<Preferences>() below look up STREAK_DAYS.
     */
    override val stateDefinition: GlanceStateDefinition<*> get() = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // EntryPoints.get is called with the application context; the throw fires only if that
        // context is null.
        val appContext = context.applicationContext ?: throw IllegalStateException()
        val hiltEntryPoint = EntryPoints.get(appContext, UserEntryPoint::class.java)

        val userRepository = hiltEntryPoint.repo()

        var streak = 0

        // withContext suspends until the read finishes, so the content below already sees the
        // fetched value rather than the initial 0.
        withContext(Dispatchers.IO) {
            streak = userRepository.getTrainStreak()
        }

        provideContent {
            // Both the light and dark slots get the dark scheme, so the widget looks the same
            // whatever the system theme.
            GlanceTheme(
                colors = ColorProviders(Theme.darkColorScheme, Theme.darkColorScheme)
            ) {
                val contentModifier = if (isLarge) {
                    GlanceModifier.size(170.dp)
                } else {
                    GlanceModifier.fillMaxSize()
                }
                // The background uses the repository value, not STREAK_DAYS, so a stored override
                // changes the text and icon but not this drawable.
                val backgroundModifier = contentModifier.cornerRadius(20.dp).background(ImageProvider(streak.getBackground(isLarge)))
                // The click action sits on the outermost sized box, so a tap anywhere starts
                // getAppActivity() with no parameters.
                val clickableModifier = backgroundModifier.clickable(
                    actionStartActivity(Intent(context, getAppActivity()), actionParametersOf())
                )

                // Padding is appended after the click and background modifiers, so it insets the
                // content inside them: 16dp all round when large, 16dp horizontal and 8dp vertical
                // otherwise.
                val columnModifier = GlanceModifier.let {
                    if (isLarge) {
                        it.padding(16.dp)
                    } else {
                        it.padding(horizontal = 16.dp, vertical = 8.dp)
                    }
                }

                Column(
                    modifier = clickableModifier.then(columnModifier),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val prefs = currentState<Preferences>()
                    // Example: if STREAK_DAYS holds 5 and the repository returned 3, the widget
                    // shows 5; when the key is absent, it shows 3.
                    val streakDays = prefs[STREAK_DAYS] ?: streak

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Any positive count shows the colored fire icon; 0 or a negative value
                        // shows the gray one.
                        Image(
                            provider = ImageProvider(if (streakDays > 0) CoreUiResources.drawable.ic_fire else CoreUiResources.drawable.ic_fire_gray),
                            contentDescription = null,
                            modifier = GlanceModifier.size(24.dp)
                        )

                        Spacer(GlanceModifier.width(4.dp))

                        // streakDays is both the plural quantity and the format argument, so the
                        // count picks the plural form and also appears in the text.
                        Text(
                            text = pluralsStringResource(
                                R.plurals.streak_count,
                                streakDays,
                                streakDays
                            ),
                            modifier = GlanceModifier.fillMaxWidth(),
                            style = TextStyle(
                                color = if (streakDays > 0) GlanceTheme.colors.primary else GlanceTheme.colors.onSurface,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    Text(
                        text = stringResource(streakDays.getTitle()),
                        style = TextStyle(
                            color = if (streakDays > 0) GlanceTheme.colors.primary else GlanceTheme.colors.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )

                    // Both layouts get this 24dp gap; the large one adds 12dp more, 36dp in all,
                    // before the logo.
                    Spacer(GlanceModifier.height(24.dp))

                    if (isLarge) {
                        Spacer(GlanceModifier.height(12.dp))
                        // The logo is tinted with the same primary-or-onSurface rule as the text.
                        Image(
                            provider = ImageProvider(R.drawable.named_app_logo_variant),
                            contentDescription = null,
                            modifier = GlanceModifier.height(50.dp),
                            colorFilter = ColorFilter.tint(if (streakDays > 0) GlanceTheme.colors.primary else GlanceTheme.colors.onSurface)
                        )
                    }
                }
            }
        }
    }
}
