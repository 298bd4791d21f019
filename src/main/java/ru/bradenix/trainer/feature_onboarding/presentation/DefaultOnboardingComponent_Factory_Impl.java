/*
 * Adapts the stateless onboarding delegate factory to the DefaultOnboardingComponent.Factory
 * interface, so code that needs that interface gets a component built from its own context and
 * output callback. create and createFactoryProvider have the same body: each wraps a new adapter
 * in a Dagger InstanceFactory, which hands back that same adapter on every get.
 */
package ru.bradenix.trainer.feature_onboarding.presentation;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection all*/
public final class DefaultOnboardingComponent_Factory_Impl implements DefaultOnboardingComponent.Factory {
    private final DefaultOnboardingComponent_Factory delegateFactory;

    public DefaultOnboardingComponent_Factory_Impl(DefaultOnboardingComponent_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DefaultOnboardingComponent invoke(ComponentContext componentContext, Function0<Unit> output) {
        // Both arguments pass through unchanged, and every call builds a new component.
        return delegateFactory.get(componentContext, output);
    }

    public static Provider create(DefaultOnboardingComponent_Factory delegateFactory) {
        return InstanceFactory.create(new DefaultOnboardingComponent_Factory_Impl(delegateFactory));
    }

    public static Provider createFactoryProvider(DefaultOnboardingComponent_Factory delegateFactory) {
        return InstanceFactory.create(new DefaultOnboardingComponent_Factory_Impl(delegateFactory));
    }
}
