package ru.bradenix.trainer.app.presentation

import E5.a_2

import F5.i_2

import H5.b_2

import android.content.Context
import android.os.Bundle

import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider

import com.google.common.reflect.w

import e.l_2

import kotlin.jvm.internal.k_2

abstract class Hilt_AppActivity : l_2, b_2 {

    /**
     * This is read outside the lock in componentManagerOrCreate. Volatile makes the double-checked
     * creation see a fully built manager.
     */
    @Volatile
    private var componentManager: F5.b_2? = null
    private var savedStateHandleHolder: i_2? = null
    private val componentManagerLock: Any
    private var injected: Boolean

    constructor() : super() {
        componentManagerLock = Any()
        injected = false
        _initHiltInternal()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        this.savedStateRegistry.c("androidx:appcompat", androidx.savedstate.a_2(this))
        this.addOnContextAvailableListener(e.k_2(this))
        componentManagerLock = Any()
        injected = false
        _initHiltInternal()
    }

    private fun _initHiltInternal() {
        // Injection runs when the context becomes available, before AppActivity's onCreate body
        // reads injected fields.
        this.addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    private fun initSavedStateHandleHolder() {
        // Done only when the application is a b_2. Otherwise no holder is kept.
        if (this.application is b_2) {
            val retainedComponentManager = this.componentManagerOrCreate().d
            val viewModelStoreOwner = retainedComponentManager.a
            val ownerContext = retainedComponentManager.b
            val holderFactory = E5.d_2(ownerContext, 1)
            val viewModelStore = viewModelStoreOwner.viewModelStore
            val ownerCreationExtras = viewModelStoreOwner.defaultViewModelCreationExtras
            val viewModelProvider = w(viewModelStore, holderFactory, ownerCreationExtras)
            val modelClass = k_2.a(F5.d_2::class.java)
            val className = modelClass.b() ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This is the same key a default ViewModelProvider lookup uses, so other lookups share
            // this instance.
            val canonicalName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
            val retainedViewModel = viewModelProvider.F(modelClass, canonicalName) as F5.d_2
            val holder = retainedViewModel.c
            this.savedStateHandleHolder = holder
            // Existing extras are kept. Only the first creation stores this activity's defaults.
            if (holder.a == null) {
                holder.a = this.defaultViewModelCreationExtras
            }
        }
    }

    fun componentManager(): b_2 {
        return this.componentManagerOrCreate()
    }

    open fun createComponentManager(): F5.b_2 {
        return F5.b_2(this)
    }

    final override fun generatedComponent(): Any {
        val manager: F5.b_2 = this.componentManagerOrCreate()
        return manager.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultProviderFactory = super.getDefaultViewModelProviderFactory()
        val entryPoint = T5.a_2.v(a_2::class.java, this) as a_2
        val hiltInternalFactoryFactory = entryPoint.hiltInternalFactoryFactory
        val viewModelComponentBuilder = hiltInternalFactoryFactory.b
        val hiltViewModelKeys = hiltInternalFactoryFactory.a
        return E5.f(
            hiltViewModelKeys,
            defaultProviderFactory,
            viewModelComponentBuilder,
        )
    }

    open fun inject() {
        // The flag makes repeated calls a no-op, so fields are injected once per instance.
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
        // Cleared so the retained holder does not keep this destroyed activity's extras.
        savedStateHandleHolder?.a = null
    }

    fun componentManagerOrCreate(): F5.b_2 {
        if (componentManager == null) {
            // The lock is taken only while the manager is null, so createComponentManager runs at
            // most once.
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }
}
