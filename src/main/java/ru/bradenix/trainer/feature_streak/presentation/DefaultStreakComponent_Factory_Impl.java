package ru.bradenix.trainer.feature_streak.presentation;

import callbacks.Action;

import com.arkivanov.decompose.e_2;

import component.ComponentInput;

import dagger.internal.b_2;
import dagger.internal.c_2;

import inject.Provider;

/**
 * Adapts DefaultStreakComponent.Factory to the delegate factory, passing all four caller arguments
 * through unchanged.
 */
public final class DefaultStreakComponent_Factory_Impl implements DefaultStreakComponent.Factory {
    private final DefaultStreakComponent_Factory delegateFactory;

    public DefaultStreakComponent_Factory_Impl(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        this.delegateFactory = defaultStreakComponent_Factory;
    }

    @Override
    public DefaultStreakComponent invoke(e_2 componentContext, Action primaryAction, ComponentInput input, Action secondaryAction) {
        return this.delegateFactory.get(componentContext, primaryAction, input, secondaryAction);
    }

    /**
     * Wraps one new adapter in b_2, so every get from the returned provider yields that same
     * adapter.
     */
    public static Provider create(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        DefaultStreakComponent_Factory_Impl impl = new DefaultStreakComponent_Factory_Impl(defaultStreakComponent_Factory);
        return new b_2(impl);
    }

    /**
     * Same as create, typed as c_2 for callers that need that interface.
     */
    public static c_2 createFactoryProvider(DefaultStreakComponent_Factory defaultStreakComponent_Factory) {
        DefaultStreakComponent_Factory_Impl impl = new DefaultStreakComponent_Factory_Impl(defaultStreakComponent_Factory);
        return new b_2(impl);
    }
}
