/*
 * Lifecycle callback that refreshes the component's strike-days state on resume. It loads the
 * train streak from the component's user repository asynchronously, in the scope returned by
 * getCoroutineScope for the component.
 */
package ru.bradenix.trainer.feature_stats.presentation

import com.arkivanov.essenty.lifecycle.Lifecycle

import kotlinx.coroutines.launch

import ru.bradenix.trainer.coreui.extension.getCoroutineScope

class OnResumeObserver(
    private val isOneTime: Boolean,
    private val doOnResume: Lifecycle,
    private val component: DefaultStatsComponent
) : Lifecycle.Callbacks {
    override fun onCreate() {
        //Empty
    }

    override fun onStart() {
        //Empty
    }

    override fun onResume() {
        // In one-time mode it detaches on the first resume, so only that resume triggers a
        // refresh.
        if(isOneTime)
            doOnResume.unsubscribe(this)

        getCoroutineScope(component).launch {
            component._strikeDays.value = component.userRepository.getTrainStreak()
        }
    }

    override fun onPause() {
        //Empty
    }

    override fun onStop() {
        //Empty
    }

    override fun onDestroy() {
        //Empty
    }
}
