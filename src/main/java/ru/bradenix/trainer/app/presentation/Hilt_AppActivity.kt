/*
 * Base activity that injects AppActivity's fields through Hilt as soon as a context is available,
 * which happens during onCreate before the subclass body continues. It keeps one
 * ActivityComponentManager, created lazily under double-checked locking and used by injection, the
 * component accessors and the saved-state setup. After onCreate it binds the saved-state handle
 * holder, and onDestroy clears it. The view model factory is wrapped so view models can be
 * injected too.
 */
package ru.bradenix.trainer.app.presentation

import android.content.Context
import android.os.Bundle

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_AppActivity : AppCompatActivity, GeneratedComponentManagerHolder {

    /**
     * Volatile so a manager written under the lock is visible to threads that read it without
     * taking the lock.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private val componentManagerLock: Any
    /**
     * Guards inject so a second context-available callback does not inject again.
     */
    private var injected: Boolean

    constructor() : super() {
        componentManagerLock = Any()
        injected = false
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        componentManagerLock = Any()
        injected = false
        _initHiltInternal()
    }

    /**
     * The listener can fire more than once over the activity's life; the injected flag keeps the
     * work to one run.
     */
    private fun _initHiltInternal() {
        this.addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private fun initSavedStateHandleHolder() {
        // Done only when the application is a GeneratedComponentManager. Otherwise no holder is kept.
        if (this.application is GeneratedComponentManager<*>) {
            // The holder lives in the retained component's ViewModel, so it outlives this activity.
            val holder = this.componentManagerOrCreate().savedStateHandleHolder
            this.savedStateHandleHolder = holder
            // Extras are set only on an invalid holder; a valid one keeps its existing extras.
            if (holder.isInvalid) {
                holder.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }

    override fun componentManager(): GeneratedComponentManager<*> {
        return this.componentManagerOrCreate()
    }

    /**
     * Called at most once per instance, from componentManagerOrCreate.
     */
    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    final override fun generatedComponent(): Any {
        val manager: ActivityComponentManager = this.componentManagerOrCreate()
        return manager.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultProviderFactory = super.defaultViewModelProviderFactory
            // Hilt's factory for this activity's view models, around the default one.
            return DefaultViewModelFactories.getActivityFactory(this, defaultProviderFactory)
        }

    /**
     * Both casts hold only when the instance is an AppActivity; another subclass would throw
     * ClassCastException here.
     */
    open fun inject() {
        if (!injected) {
            injected = true
            (this.generatedComponent() as AppActivity_GeneratedInjector).injectAppActivity(this as AppActivity)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initSavedStateHandleHolder()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * The unlocked check skips locking once the manager exists; the second check stops two racing
     * threads from each creating one, and the field is never reset to null, so the final non-null
     * assertion holds.
     */
    fun componentManagerOrCreate(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }
}
