package ru.bradenix.trainer.feature_taskselection.presentation;

import callbacks.Action;
import callbacks.AfterSubjectSelection;
import callbacks.SelectionCallback;

import com.arkivanov.decompose.e_2;

import dagger.internal.b_2;
import dagger.internal.c_2;

import inject.Provider;

import ru.bradenix.trainer.coredomain.SubjectModel;

/**
 * Adapts DefaultTaskSelectionComponent.Factory to the delegate, passing the eight caller arguments
 * in the same order.
 */
public final class DefaultTaskSelectionComponent_Factory_Impl implements DefaultTaskSelectionComponent.Factory {
    private final DefaultTaskSelectionComponent_Factory delegateFactory;

    public DefaultTaskSelectionComponent_Factory_Impl(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        this.delegateFactory = defaultTaskSelectionComponent_Factory;
    }

    @Override
    public DefaultTaskSelectionComponent invoke(e_2 componentContext, SubjectModel subjectModel, AfterSubjectSelection afterSubjectSelection, Action action, int number, SelectionCallback selectionCallback, AfterSubjectSelection afterSubjectSelection2, AfterSubjectSelection afterSubjectSelection3) {
        return this.delegateFactory.get(componentContext, subjectModel, afterSubjectSelection, action, number, selectionCallback, afterSubjectSelection2, afterSubjectSelection3);
    }

    /**
     * Wraps one new adapter in b_2, so the returned provider always yields that same adapter.
     */
    public static Provider create(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        DefaultTaskSelectionComponent_Factory_Impl impl = new DefaultTaskSelectionComponent_Factory_Impl(defaultTaskSelectionComponent_Factory);
        return new b_2(impl);
    }

    /**
     * Same as create, typed as c_2.
     */
    public static c_2 createFactoryProvider(DefaultTaskSelectionComponent_Factory defaultTaskSelectionComponent_Factory) {
        DefaultTaskSelectionComponent_Factory_Impl impl = new DefaultTaskSelectionComponent_Factory_Impl(defaultTaskSelectionComponent_Factory);
        return new b_2(impl);
    }
}
