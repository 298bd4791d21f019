package ru.bradenix.trainer.coredata

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.activateAnalytics
import ru.bradenix.trainer.coredata.di.CoreDataModule
import ru.bradenix.trainer.coredata.di.NetworkModule
import ru.bradenix.trainer.coredata.network.MetricsImpl
import ru.bradenix.trainer.coredomain.MetricsEvent

@RunWith(RobolectricTestRunner::class)
class MetricsImplTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>().also { activateAnalytics(it) }
    private val metrics = MetricsImpl(CoreDataModule.metricsDataStore(context), NetworkModule.mixpanel(context))

    @Test
    fun eventsUpdateTheirCountersAndFlags() = runBlocking {
        withTimeout(5000) {
            metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Tasks))
            metrics.getTrainCount().first { it == 1 }
            // a mock exam counts apart from trainings
            metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Probnik))
            metrics.onEvent(MetricsEvent.StartTrain(1, MetricsEvent.TrainType.Topics))
            metrics.getTrainCount().first { it == 2 }

            metrics.onEvent(MetricsEvent.ChooseAuthWay(MetricsEvent.Way.Vk))
            while (!metrics.isAuthFromVk()) kotlinx.coroutines.delay(20)
            assertEquals("vk", metrics.way)

            metrics.onEvent(MetricsEvent.ClickChecklist(MetricsEvent.Checklist.TgFolder))
            metrics.isAddedTgFolder().first { it }
            assertTrue(!metrics.isEnteredTgChannel().first())

            metrics.onEvent(MetricsEvent.ChecklistCompleted)
            while (!metrics.getIsChecklistCompleted()) kotlinx.coroutines.delay(20)

            metrics.savePhone("+79990000000")
            assertEquals("+79990000000", metrics.getPhone().first())
        }
        assertEquals(2, metrics.getTrainCount().first())
    }
}
