/*
 * Shows one account's info page by page: creating the component requests the first page. Each
 * later load cancels the pending one, waits briefly, fetches the page at the current offset and
 * appends its tiktoks to those already held. Two flags tell a first-page load from a later-page
 * load. onEvent routes UI actions to loading, the navigation callbacks or a demo lesson event.
 */
package ru.bradenix.trainer.feature_egetokaccount.presentation

import com.arkivanov.decompose.ComponentContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Result
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.extension.getCoroutineScope
import ru.bradenix.trainer.coreui.extension.updateNullable
import ru.bradenix.trainer.coreui.model.SubjectType
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountInfo
import ru.bradenix.trainer.feature_egetokaccount.domain.EgeTokAccountRepository

class DefaultEgeTokAccountComponent(
    componentContext: ComponentContext,
    private val onGoBack: () -> Unit,
    private val accountId: Int,
    private val onOpenEgeTok: (Int, Int) -> Unit,
    override val user: StateFlow<Nullable<*>>,
    private val repository: EgeTokAccountRepository,
    private val eventsFlow: EventsFlow,
) : EgeTokAccountComponent, ComponentContext by componentContext {

    interface Factory {
        operator fun invoke(
            componentContext: ComponentContext,
            onGoBack: () -> Unit,
            accountId: Int,
            onOpenEgeTok: (Int, Int) -> Unit,
            user: StateFlow<Nullable<*>>,
        ): DefaultEgeTokAccountComponent
    }

    /**
     * Offset of the next page to request. It moves on only after a successful fetch, so a failed
     * page is asked for again at the same offset.
     */
    private var currentOffset: Int = 0

    /**
     * The running load, which the next LoadInfo cancels so that only one load runs at a time.
     */
    private var job: Job? = null
    private val _info: MutableStateFlow<Nullable<EgeTokAccountInfo>> = MutableStateFlow(Nullable(null))
    override val info: StateFlow<Nullable<EgeTokAccountInfo>> = _info

    private val _isInfoLoading = MutableStateFlow(true)
    override val isInfoLoading: StateFlow<Boolean> = _isInfoLoading

    private val _isNewInfoLoading = MutableStateFlow(true)
    override val isNewInfoLoading: StateFlow<Boolean> = _isNewInfoLoading

    private val limitCount = 11

    init {
        onEvent(EgeTokAccountEvent.LoadInfo)
    }

    private fun loadInfo() {
        job?.cancel()
        job = getCoroutineScope().launch {
            // Each new LoadInfo cancels the previous load while it is still waiting here, so a
            // rapid burst of requests ends with only the last one fetching.
            delay(300)
            // The full-screen flag goes up only for the first page; later pages raise just
            // isNewInfoLoading.
            if (currentOffset == 0) _isInfoLoading.update { true }
            _isNewInfoLoading.update { true }
            val info = repository.getInfo(
                accountId = accountId,
                offset = currentOffset,
                limit = limitCount,
            )
            if (info is Result.Success) {
                // After two successful loads the list holds page one's tiktoks followed by page
                // two's, while the other fields come from the newest response.
                _info.updateNullable { oldInfo ->
                    if (oldInfo != null) info.data.copy(
                        // pagination
                        tiktoks = oldInfo.tiktoks + info.data.tiktoks
                    ) else info.data
                }
                // With a limit of 11 the offsets run 0, 11, 22.
                currentOffset += limitCount
            }
            // Both flags are cleared after a failed fetch as well, so progress stops showing even
            // when no data arrived.
            _isNewInfoLoading.update { false }
            _isInfoLoading.update { false }
        }
    }

    override fun onEvent(event: EgeTokAccountEvent) {
        when (event) {
            is EgeTokAccountEvent.ShowDemoLessonSheet -> {
                val subjectName = SubjectType.getByAccount(event.tokAccountId).subjectNameRuForText
                eventsFlow.sendDemoLessonEvent(DemoLessonState.EgeTokAccount(subjectName))
            }
            EgeTokAccountEvent.LoadInfo -> loadInfo()
            EgeTokAccountEvent.OnBack -> onGoBack()
            // The offset is the tok's index in the account's list, -1 when it is not there.
            is EgeTokAccountEvent.OnEgeTokSelected -> onOpenEgeTok(
                event.id,
                _info.value.value?.tiktoks?.indexOfFirst { it.id == event.id } ?: -1
            )
        }
    }
}
