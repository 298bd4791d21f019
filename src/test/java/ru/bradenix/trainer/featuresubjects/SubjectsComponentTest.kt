package ru.bradenix.trainer.featuresubjects

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.featuresettings.di.SettingsModule
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuresubjects.presentation.SubjectsEvent
import ru.bradenix.trainer.featureuser.userRepository

@RunWith(RobolectricTestRunner::class)
class SubjectsComponentTest {
    // the calendar rows come from feature_stats, which this screen's jobs do not need
    private val noStats = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StatsRepository::class.java)) { _, _, _ -> null } as StatsRepository

    /**
     * At most 250 rounds of 20 ms looper time plus 20 ms sleep. It never fails by itself, so the
     * assertion that follows reports a timeout.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(250) {
        if (!done()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    @Test
    fun tappingASubjectOpensTaskSelectionAndTheSheetsOrderIsSaved() = TestBackend().use { backend ->
        val opened = mutableListOf<SubjectModel>()
        val settings = SettingsModule.provideSettingsRepository(
            SettingsModule.provideSettingsDao(SettingsModule.provideDatabase(ApplicationProvider.getApplicationContext()))
        )
        val subjectsRepo = SubjectsRepositoryImpl(SubjectsNetworkModule.subjectsApi(backend.retrofit), backend.checker,
            SubjectsModule.provideSubjectsDataStore(backend.context))
        val component = DefaultSubjectsComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), MutableValue(false), {}, {},
            { opened += it }, {}, {}, {}, {}, {}, {}, emptyFlow(),
            settings, subjectsRepo, backend.userRepository(), noStats, backend.events, backend.metrics,
        )
        val ids = { component.subjects.value.map { it.id } }
        // The backend's subjects in their default order.
        idleUntil { ids() == listOf(2, 3, 9) }
        assertEquals(listOf(2, 3, 9), ids())

        component.onEvent(SubjectsEvent.OnSubjectClick(component.subjects.value.first()))
        // The click is handled synchronously: the callback has received the subject before the
        // next line runs.
        assertEquals(2, opened.single().id)

        component.onEvent(SubjectsEvent.SetSubjectsOrder(component.subjects.value.reversed()))
        // Reversing the list is the saved order: 9, 3, 2.
        idleUntil { ids() == listOf(9, 3, 2) }
        assertEquals(listOf(9, 3, 2), ids())

        // an offline start lists nothing and keeps the saved order for the next one
        backend.online = false
        // Offline, the first emission is an empty list.
        assertEquals(emptyList<SubjectModel>(), runBlocking { subjectsRepo.subjects().first() })
        backend.online = true
        // Back online, the server's list comes in the order saved earlier, not the default 2, 3,
        // 9.
        assertEquals(listOf(9, 3, 2), runBlocking { subjectsRepo.subjects().first() }.map { it.id })
    }
}
