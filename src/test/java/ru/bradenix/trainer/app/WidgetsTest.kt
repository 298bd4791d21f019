/*
 * Before each test, places the three widget receivers on Robolectric's AppWidgetManager. Each
 * updater is then checked twice: by the value it writes into the widget's Glance preferences
 * state, and by the text the widget draws from that state. shownTexts composes a widget to
 * RemoteViews off-screen, inflates them into a FrameLayout and collects every TextView's text, so
 * the assertions run on rendered strings.
 */
package ru.bradenix.trainer.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bradenix.trainer.feature_stats.di.TRAIN_DAYS
import ru.bradenix.trainer.feature_stats.di.TrainDaysWidgetUpdaterImpl
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidget
import ru.bradenix.trainer.feature_stats.presentation.components.TrainDaysWidgetReceiver
import ru.bradenix.trainer.featuretrain.di.STREAK_DAYS
import ru.bradenix.trainer.featuretrain.di.StreakWidgetUpdaterImpl
import ru.bradenix.trainer.featuretrain.presentation.components.StreakLargeWidgetReceiver
import ru.bradenix.trainer.featuretrain.presentation.components.StreakWidget
import ru.bradenix.trainer.featuretrain.presentation.components.StreakWidgetReceiver

/** Home-screen widgets placed on a launcher: the updaters store their value, the widget draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@OptIn(ExperimentalGlanceApi::class)
class WidgetsTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun placeWidgets() {
        // WorkManager (Glance's redraw sessions) starts from the merged manifest's startup provider on a device
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
        val launcher = shadowOf(AppWidgetManager.getInstance(app))
        listOf(StreakWidgetReceiver::class.java, StreakLargeWidgetReceiver::class.java, TrainDaysWidgetReceiver::class.java)
            .forEachIndexed { index, receiver ->
                val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
                launcher.addInstalledProvider(info)
                // Widget ids follow list order starting at 1: 1 is the streak widget, 2 the large
                // streak widget and 3 the train-days widget. The tests address the widgets by
                // these numbers.
                launcher.addBoundWidget(index + 1, info)
            }
    }

    private fun shownTexts(widget: GlanceAppWidget, appWidgetId: Int): List<String> = runBlocking {
        // Maps the launcher's int id to Glance's id, then reads the state the updater wrote, so
        // the widget renders from it.
        val id = GlanceAppWidgetManager(app).getGlanceIdBy(appWidgetId)
        val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, id)
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) repeat(view.childCount) { collect(view.getChildAt(it)) }
        }
        // compose produces RemoteViews, and apply inflates them into real views under a throwaway
        // FrameLayout parent.
        collect(widget.compose(app, id, state = state).apply(app, FrameLayout(app)))
        texts
    }

    @Test
    fun theStreakUpdaterStoresTheStreakInBothStreakWidgets() {
        // A single update(4) must reach both streak widgets, ids 1 and 2.
        runBlocking { StreakWidgetUpdaterImpl(app).update(4) }
        listOf(1, 2).forEach { appWidgetId ->
            val id = GlanceAppWidgetManager(app).getGlanceIdBy(appWidgetId)
            assertEquals(4, runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, id) }[STREAK_DAYS])
        }
        val texts = shownTexts(StreakWidget(), 1)
        // The list of texts is the failure message, so a miss shows what was actually drawn.
        assertTrue(texts.toString(), "4 дня" in texts)
    }

    @Test
    fun theTrainDaysWidgetShowsTheMonthsTrainedDays() {
        // The train-days value is stored as a string. The widget pairs it with the current month's
        // length: in a 30-day month it must show "3" and "из 30".
        runBlocking { TrainDaysWidgetUpdaterImpl(app).update("3") }
        assertEquals("3", runBlocking {
            getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(3))
        }[TRAIN_DAYS])
        val texts = shownTexts(TrainDaysWidget(), 3)
        assertTrue(texts.toString(), texts.containsAll(listOf("3", "из ${YearMonth.now().lengthOfMonth()}")))
    }
}
