/*
 * Adapts DefaultStreakComponent_Factory to the DefaultStreakComponent.Factory interface. invoke
 * forwards its four runtime arguments to the delegate's get, which adds the injected dependencies.
 * The create methods wrap a single adapter in InstanceFactory so it can be registered as a
 * provider.
 */
package ru.bradenix.trainer.feature_streak.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import com.arkivanov.decompose.value.Value;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DefaultStreakComponent_Factory_Impl implements DefaultStreakComponent.Factory {
    /**
     * Holds the delegate for the adapter's lifetime. Each invoke reaches it, so the repository
     * lookups happen on every call.
     */
    private final DefaultStreakComponent_Factory delegateFactory;

    public DefaultStreakComponent_Factory_Impl(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        this.delegateFactory = defaultStreakComponent_Factory;
    }

    @Override
    public DefaultStreakComponent invoke(ComponentContext componentContext, Function0 primaryAction, Value input, Function0 secondaryAction) {
        // Each invoke builds a new component, and nothing is reused between calls.
        return this.delegateFactory.get(componentContext, primaryAction, input, secondaryAction);
    }

    /**
     * Wraps one new adapter in InstanceFactory, so every get from the returned provider yields that same
     * adapter.
     */
    public static Provider create(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        DefaultStreakComponent_Factory_Impl impl = new DefaultStreakComponent_Factory_Impl(defaultStreakComponent_Factory);
        return InstanceFactory.create(impl);
    }

    /**
     * Same as create, typed as Factory for callers that need that interface.
     */
    public static Factory createFactoryProvider(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        DefaultStreakComponent_Factory_Impl impl = new DefaultStreakComponent_Factory_Impl(defaultStreakComponent_Factory);
        return InstanceFactory.create(impl);
    }
}
