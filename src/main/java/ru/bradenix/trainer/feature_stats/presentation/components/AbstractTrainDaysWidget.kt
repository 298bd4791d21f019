/*
 * Renders a home-screen widget that shows how many training days the user has in the current
 * month, next to the number of days in that month. provideGlance reads the count from
 * StatsRepository, which it gets through a Hilt entry point, on the IO dispatcher before any
 * content is composed. Inside the composition, a TRAIN_DAYS value stored in the widget's
 * Preferences state is used ahead of that repository result. Subclasses pick the background
 * drawable and whether the fixed-size layout with a footer logo is used. Tapping the widget starts
 * appActivity with a "page" extra set to the stats page.
 */
package ru.bradenix.trainer.feature_stats.presentation.components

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
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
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
import androidx.glance.material3.ColorProviders
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.bradenix.trainer.core_ui.R as CoreUiResources
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coreui.composables.Theme
import ru.bradenix.trainer.feature_stats.R as FeatureStatsResources
import ru.bradenix.trainer.feature_stats.di.TRAIN_DAYS
import ru.bradenix.trainer.feature_stats.domain.StatsRepository

/**
 * backgroundRes is a drawable resource id used as the widget background. isFooterVisible switches
 * between two layouts: a 170dp square with 16dp padding, a larger icon and count, and a logo
 * footer; or a fill-size layout with 8dp vertical padding and no footer.
 */
abstract class AbstractTrainDaysWidget(private val backgroundRes: Int, private val isFooterVisible: Boolean) : GlanceAppWidget() {
    /**
     * This state definition makes currentState<Preferences>() in the composition return a
     * DataStore Preferences object, which is where TRAIN_DAYS is looked up.
     */
    override val stateDefinition: GlanceStateDefinition<*>?
        get() = PreferencesGlanceStateDefinition

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Hilt's EntryPointAccessors.fromApplication needs the application context rather than
        // whatever context Glance passes in.
        val appContext = context.applicationContext ?: throw IllegalStateException()
        val repository = EntryPointAccessors.fromApplication(appContext, StatsProviderEntryPoint::class.java).repository()
        // The repository is read once per provideGlance call, off the main thread and before
        // provideContent starts. The composition lambda captures the resulting string.
        val daysString = withContext(Dispatchers.IO) {
            repository.getUserCurrentMonthTrainDays()
        }
        provideContent {
            // The dark scheme is given for both the light and dark slots, so the widget's colours
            // stay the same whatever the system mode is.
            GlanceTheme(colors = ColorProviders(light = Theme.darkColorScheme, dark = Theme.darkColorScheme)) {
                // Order matters in this chain. Size, corners, background and click handling come
                // first, and padding is added last, so the padding sits inside the rounded,
                // clickable background.
                val modifier = if (isFooterVisible) {
                    GlanceModifier.size(170.dp)
                } else {
                    GlanceModifier.fillMaxSize()
                }.cornerRadius(20.dp)
                    .background(ImageProvider(backgroundRes))
                    .clickable(
                        onClick = actionStartActivity(
                            intent = Intent(
                                context,
                                appActivity
                            ).putExtra("page", MetricsPage.Stats.page),
                            parameters = actionParametersOf()
                        )
                    )
                    .then(
                        if (isFooterVisible) {
                            GlanceModifier.padding(16.dp)
                        } else {
                            GlanceModifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                        }
                    )
                Column(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Reads the widget's Preferences state, so an update written to TRAIN_DAYS is
                    // what gets displayed.
                    val prefs = currentState<Preferences>()
                    // The widget state value takes precedence over the one loaded from the repository
                    val storedDays = prefs[TRAIN_DAYS] ?: daysString
                    // An empty string is replaced with "0". For example, stored "" shows "0",
                    // while a missing key falls back to daysString, which becomes "0" if it is
                    // also empty.
                    val days = if (!storedDays.isEmpty()) storedDays else "0"
                    // YearMonth.now() uses the system clock and default zone. The same value
                    // drives both the header text and the month-length total, so the two always
                    // refer to the same month.
                    val currentMonth = YearMonth.now()
                    val monthString = stringResource(
                        FeatureStatsResources.string.calendar_train_days,
                        currentMonth.formatted
                    )
                    Text(
                        text = monthString,
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(
                            GlanceTheme.colors.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(GlanceModifier.height(10.dp))
                    // Bottom alignment lines up the icon, the count and the trailing label along
                    // their lower edges. The icon's bottom padding of 7dp or 6dp raises it to sit
                    // level with the text.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Image(
                            provider = ImageProvider(CoreUiResources.drawable.ic_calendar),
                            contentDescription = null,
                            modifier = if (isFooterVisible) {
                                GlanceModifier.padding(bottom = 7.dp).size(28.dp)
                            } else {
                                GlanceModifier.padding(bottom = 6.dp).size(24.dp)
                            },
                            colorFilter = ColorFilter.tint(GlanceTheme.colors.onSurface)
                        )
                        Spacer(GlanceModifier.width(8.dp))
                        Text(
                            text = days,
                            style = TextStyle(
                                GlanceTheme.colors.onSurface,
                                fontSize = if (isFooterVisible) 22.sp else 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(GlanceModifier.width(4.dp))
                        // The month's length is passed into the string resource as its argument.
                        // For example, April gives 30 and February 2024 gives 29.
                        Text(
                            text = stringResource(
                                FeatureStatsResources.string.calendar_train_days_of,
                                currentMonth.lengthOfMonth()
                            ),

                            style = TextStyle(
                                GlanceTheme.colors.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // The extra spacing and the logo appear only in the fixed-size layout. In the
                    // fill-size layout the content stays vertically centred.
                    if (isFooterVisible) {
                        Spacer(GlanceModifier.height(36.dp))
                        Image(
                            provider = ImageProvider(FeatureStatsResources.drawable.named_app_logo),
                            contentDescription = null,
                            modifier = GlanceModifier.height(24.dp),
                            colorFilter = ColorFilter.tint(GlanceTheme.colors.onSurface)
                        )
                    }
                }
            }
        }
    }

    /**
     * The widget is not injected by Hilt, so this entry point on the singleton component is how
     * provideGlance obtains StatsRepository.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface StatsProviderEntryPoint {
        fun repository(): StatsRepository
    }

}
