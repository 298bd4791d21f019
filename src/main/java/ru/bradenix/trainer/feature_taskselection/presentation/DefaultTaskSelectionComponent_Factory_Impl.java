/*
 * Adapts DefaultTaskSelectionComponent_Factory to the DefaultTaskSelectionComponent.Factory
 * interface. invoke passes its eight runtime arguments straight to the delegate's get, which
 * fetches the four injected dependencies and builds a new component. The create methods wrap one
 * adapter in InstanceFactory so it can be bound as a provider.
 */
package ru.bradenix.trainer.feature_taskselection.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.SubjectModel;

public final class DefaultTaskSelectionComponent_Factory_Impl implements DefaultTaskSelectionComponent.Factory {
    /**
     * Set once in the constructor and never replaced, so every invoke on this adapter uses the
     * same delegate.
     */
    private final DefaultTaskSelectionComponent_Factory delegateFactory;

    public DefaultTaskSelectionComponent_Factory_Impl(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        this.delegateFactory = defaultTaskSelectionComponent_Factory;
    }

    @Override
    public DefaultTaskSelectionComponent invoke(ComponentContext componentContext, SubjectModel subjectModel, Function1 afterSubjectSelection, Function0 action, int number, Function2 selectionCallback, Function1 afterSubjectSelection2, Function1 afterSubjectSelection3) {
        // Arguments keep their positions, including the three Function1 callbacks. Each call
        // yields a new component, with no reuse.
        return this.delegateFactory.get(componentContext, subjectModel, afterSubjectSelection, action, number, selectionCallback, afterSubjectSelection2, afterSubjectSelection3);
    }

    /**
     * Wraps one new adapter in an InstanceFactory, so the returned provider always yields that same adapter.
     */
    public static Provider create(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        DefaultTaskSelectionComponent_Factory_Impl impl = new DefaultTaskSelectionComponent_Factory_Impl(defaultTaskSelectionComponent_Factory);
        return InstanceFactory.create(impl);
    }

    /**
     * Same as create, typed as dagger.internal.Provider.
     */
    public static dagger.internal.Provider createFactoryProvider(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        DefaultTaskSelectionComponent_Factory_Impl impl = new DefaultTaskSelectionComponent_Factory_Impl(defaultTaskSelectionComponent_Factory);
        return InstanceFactory.create(impl);
    }
}
