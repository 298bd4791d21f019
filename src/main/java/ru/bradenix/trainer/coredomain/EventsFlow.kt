/*
 * Declares five send methods and five receive flows, matched by event type: trial and notification
 * sheets share ContextSheetState, while auth, demo lesson and redirect sheet events each have
 * their own type.
 */
package ru.bradenix.trainer.coredomain

import kotlinx.coroutines.flow.Flow

interface EventsFlow {
    fun receiveTrialSheetStateAsFlow(): Flow<ContextSheetState>

    fun receiveAuthEventsAsFlow(): Flow<AuthType>

    fun receiveDemoLessonStateAsFlow(): Flow<DemoLessonState>

    fun receiveRedirectSheetStateAsFlow(): Flow<RedirectSheetState>

    fun receiveAllowNotificationsEvent(): Flow<ContextSheetState>

    fun sendTrialEvent(event: ContextSheetState)

    fun sendAuthEvent(event: AuthType)

    fun sendDemoLessonEvent(event: DemoLessonState)

    fun sendRedirectSheetEvent(event: RedirectSheetState)

    fun sendNotificationRequestEvent(event: ContextSheetState)
}
