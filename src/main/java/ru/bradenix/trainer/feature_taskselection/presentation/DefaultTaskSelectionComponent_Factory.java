/*
 * Creates DefaultTaskSelectionComponent instances by joining eight caller-supplied values
 * (context, subject, callbacks and an int) with a TasksSelectionRepository, an EventsFlow, a
 * UserRepository and a Metrics taken from injected providers. The instance get fetches the four
 * dependencies at call time and forwards all twelve values to the static newInstance, which only
 * calls the constructor. Its get takes arguments, so DefaultTaskSelectionComponent_Factory_Impl
 * wraps it to serve DefaultTaskSelectionComponent.Factory.
 */
package ru.bradenix.trainer.feature_taskselection.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;

import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.SubjectModel;
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultTaskSelectionComponent_Factory {
    /**
     * The four providers are read only when get runs, so each component receives whatever they
     * yield at that moment.
     */
    private final Provider tasksSelectionRepositoryProvider;
    private final Provider eventsFlowProvider;
    private final Provider userRepositoryProvider;
    private final Provider metricsProvider;

    /**
     * create and this constructor share one parameter order: repository, events flow, user
     * repository, metrics.
     */
    public DefaultTaskSelectionComponent_Factory(Provider tasksSelectionRepositoryProvider, Provider eventsFlowProvider, Provider userRepositoryProvider, Provider metricsProvider) {
        this.tasksSelectionRepositoryProvider = tasksSelectionRepositoryProvider;
        this.eventsFlowProvider = eventsFlowProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.metricsProvider = metricsProvider;
    }

    public static DefaultTaskSelectionComponent_Factory create(Provider tasksSelectionRepositoryProvider, Provider eventsFlowProvider, Provider userRepositoryProvider, Provider metricsProvider) {
        return new DefaultTaskSelectionComponent_Factory(tasksSelectionRepositoryProvider, eventsFlowProvider, userRepositoryProvider, metricsProvider);
    }

    /**
     * The three Function1 arguments share one type, so swapping them compiles but
     * changes behaviour. Keep their positions aligned with the component constructor.
     */
    public static DefaultTaskSelectionComponent newInstance(ComponentContext componentContext, SubjectModel subjectModel, Function1 afterSubjectSelection, Function0 action, int number, Function2 selectionCallback, Function1 afterSubjectSelection2, Function1 afterSubjectSelection3, TasksSelectionRepository tasksSelectionRepository, EventsFlow eventsFlow, UserRepository userRepository, Metrics metrics) {
        return new DefaultTaskSelectionComponent(componentContext, subjectModel, afterSubjectSelection, action, number, selectionCallback, afterSubjectSelection2, afterSubjectSelection3, tasksSelectionRepository, eventsFlow, userRepository, metrics);
    }

    /**
     * The int number is passed through untouched, and no range check is made here.
     */
    public DefaultTaskSelectionComponent get(ComponentContext componentContext, SubjectModel subjectModel, Function1 afterSubjectSelection, Function0 action, int number, Function2 selectionCallback, Function1 afterSubjectSelection2, Function1 afterSubjectSelection3) {
        // Runtime arguments come first and injected dependencies last, mirroring newInstance. The
        // Function1 values are forwarded in exactly the order received.
        return newInstance(componentContext, subjectModel, afterSubjectSelection, action, number, selectionCallback, afterSubjectSelection2, afterSubjectSelection3, (TasksSelectionRepository) this.tasksSelectionRepositoryProvider.get(), (EventsFlow) this.eventsFlowProvider.get(), (UserRepository) this.userRepositoryProvider.get(), (Metrics) this.metricsProvider.get());
    }
}
