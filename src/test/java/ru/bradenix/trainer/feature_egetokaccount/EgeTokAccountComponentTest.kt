package ru.bradenix.trainer.feature_egetokaccount

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bradenix.trainer.TestBackend
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.di.EgeTokAccountModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_egetokaccount.presentation.EgeTokAccountEvent
import ru.jaltebex.trainer.feature_egetok.awaitMain

@RunWith(RobolectricTestRunner::class)
class EgeTokAccountComponentTest {
    @Test
    fun anAccountListsItsVideosAndTheNextPageIsAppended() = TestBackend().use { backend ->
        var opened: Pair<Int, Int>? = null
        val account = DefaultEgeTokAccountComponent(DefaultComponentContext(LifecycleRegistry()), {}, 71,
            { id, offset -> opened = id to offset }, MutableStateFlow(Nullable(null)),
            EgeTokAccountRepositoryImpl(backend.checker, EgeTokAccountModule_Companion_ApiFactory.api(backend.retrofit)), backend.events)
        awaitMain { account.info.value.value != null && !account.isNewInfoLoading.value }
        val first = account.info.value.value!!.tiktoks.map { it.id }
        assertEquals(listOf(81, 82), first)
        account.onEvent(EgeTokAccountEvent.LoadInfo)
        awaitMain { account.isNewInfoLoading.value }
        awaitMain { !account.isNewInfoLoading.value }
        assertEquals(first, account.info.value.value!!.tiktoks.map { it.id })
        account.onEvent(EgeTokAccountEvent.OnEgeTokSelected(82))
        assertEquals(82 to 1, opened)
    }
}
