/*
 * Feeds MetricsEvent values into a MetricsImpl built the way the app's modules build it, then
 * checks the stored counters and flags. onEvent returns before its DataStore write lands, so each
 * check goes through eventually, which polls while idling the main looper. Later checks depend on
 * earlier events, so the order of steps inside the test matters.
 */
package ru.bradenix.trainer.coredata

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.activateAnalytics
import ru.bradenix.trainer.coredata.di.CoreDataModule
import ru.bradenix.trainer.coredata.di.NetworkModule
import ru.bradenix.trainer.coredata.network.MetricsImpl
import ru.bradenix.trainer.coredomain.MetricsEvent

@RunWith(RobolectricTestRunner::class)
class MetricsImplTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>().also { activateAnalytics(it) }
    private val metrics = MetricsImpl(CoreDataModule.metricsDataStore(context), NetworkModule.mixpanel(context))

    /** Store updates run in the background; the main looper keeps running while we wait. */
    private fun eventually(check: suspend () -> Boolean) {
        // Gives up after 30 s of wall time; each round idles the main looper and then sleeps 20
        // ms.
        val end = System.currentTimeMillis() + 30_000
        while (!runBlocking { check() }) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun eventsUpdateTheirCountersAndFlags() {
        metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Tasks))
        eventually { metrics.getTrainCount().first() == 1 }
        // a mock exam counts apart from trainings
        metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Probnik))
        // After the Tasks start (count 1) and the uncounted Probnik start, this Topics start
        // brings the count to 2.
        metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Topics))
        eventually { metrics.getTrainCount().first() == 2 }

        metrics.onEvent(MetricsEvent.ChooseAuthWay(MetricsEvent.Way.Vk))
        eventually { metrics.isAuthFromVk() }
        // way is read right after the flag is seen, so it must already hold "vk".
        assertEquals("vk", metrics.way)

        metrics.onEvent(MetricsEvent.ClickChecklist(MetricsEvent.Checklist.TgFolder))
        eventually { metrics.isAddedTgFolder().first() }
        // Only the folder flag is set; the channel flag stays false.
        assertTrue(!runBlocking { metrics.isEnteredTgChannel().first() })

        metrics.onEvent(MetricsEvent.ChecklistCompleted)
        eventually { metrics.getIsChecklistCompleted() }

        // savePhone is awaited, so the phone reads back without polling. The train count must
        // still be 2 after all the events since.
        runBlocking { metrics.savePhone("+79990000000") }
        assertEquals("+79990000000", runBlocking { metrics.getPhone().first() })
        assertEquals(2, runBlocking { metrics.getTrainCount().first() })
    }
}
