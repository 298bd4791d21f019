/*
 * Sends a push with the entered title and subtitle through the stats component, then closes the
 * form. The SendPush event carries two callbacks for the component to call. The first callback
 * shows the sent message in the main snackbar, and the second shows the not-sent message.
 */
package ru.bradenix.trainer.feature_stats.presentation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.bradenix.trainer.feature_stats.R

internal class SendPushAction(
    private val component: StatsComponent,
    private val scope: CoroutineScope,
    private val mainSnackbarHost: SnackbarHostState,
    private val context: Context,
    private val showPushSendingDelegate: MutableState<Boolean>
) : (String, String) -> Unit {
    override fun invoke(
        title: String,
        subtitle: String
    ) {
        component.onEvent(
            StatsEvent.SendPush(
                {
                    // showSnackbar is a suspend function, so each callback launches a coroutine in
                    // the given scope and does not block its caller.
                    scope.launch {
                        val message = context.getString(R.string.stats_push_sent)
                        mainSnackbarHost.showSnackbar(
                            message = message
                        )
                    }
                },
                {
                    scope.launch {
                        val message = context.getString(R.string.stats_push_not_sent)
                        mainSnackbarHost.showSnackbar(
                            message = message,
                            actionLabel = "",
                            duration = SnackbarDuration.Short
                        )
                    }
                },
                title,
                subtitle
            )
        )
        // The form closes as soon as the event is handed off, whatever result arrives later.
        showPushSendingDelegate.value = false
    }
}
