/*
 * Carries one-off events from senders such as the network layer to the screens, each kind over its
 * own buffered channel. Senders never wait, and each event is consumed once, so sender and
 * listener must share one instance.
 */
package ru.bradenix.trainer.coredata

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.bradenix.trainer.coredomain.AuthType
import ru.bradenix.trainer.coredomain.ContextSheetState
import ru.bradenix.trainer.coredomain.DemoLessonState
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.RedirectSheetState

/**
 * One channel a kind of event; an event sent before anyone listens waits for the first listener.
 */
class EventsFlowImpl : EventsFlow {
    /**
     * Holds up to 16 unread events per channel; a 17th send drops the oldest, so trySend never
     * suspends or fails for lack of room.
     */
    private fun <T> channel() = Channel<T>(capacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val trial = channel<ContextSheetState>()
    private val auth = channel<AuthType>()
    private val demoLesson = channel<DemoLessonState>()
    private val redirect = channel<RedirectSheetState>()
    /**
     * Separate from trial despite the same type, so the two flows never mix.
     */
    private val notifications = channel<ContextSheetState>()

    /**
     * Each event reaches only one collector; two collectors of the same flow split the events
     * between them.
     */
    override fun receiveTrialSheetStateAsFlow(): Flow<ContextSheetState> = trial.receiveAsFlow()
    override fun receiveAuthEventsAsFlow(): Flow<AuthType> = auth.receiveAsFlow()
    override fun receiveDemoLessonStateAsFlow(): Flow<DemoLessonState> = demoLesson.receiveAsFlow()
    override fun receiveRedirectSheetStateAsFlow(): Flow<RedirectSheetState> = redirect.receiveAsFlow()
    override fun receiveAllowNotificationsEvent(): Flow<ContextSheetState> = notifications.receiveAsFlow()

    override fun sendTrialEvent(event: ContextSheetState) { trial.trySend(event) }
    override fun sendAuthEvent(event: AuthType) { auth.trySend(event) }
    override fun sendDemoLessonEvent(event: DemoLessonState) { demoLesson.trySend(event) }
    override fun sendRedirectSheetEvent(event: RedirectSheetState) { redirect.trySend(event) }
    override fun sendNotificationRequestEvent(event: ContextSheetState) { notifications.trySend(event) }
}
