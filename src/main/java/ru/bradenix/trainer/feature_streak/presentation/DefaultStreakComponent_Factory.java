/*
 * Creates DefaultStreakComponent instances by joining four caller-supplied values (a context, two
 * actions and an input Value) with a UserRepository, a StreakRepository and an EventsFlow taken
 * from injected providers. The instance get fetches the three dependencies at call time and
 * forwards all seven values to the static newInstance, which only calls the constructor. Its get
 * takes arguments, so DefaultStreakComponent_Factory_Impl adapts it to
 * DefaultStreakComponent.Factory.
 */
package ru.bradenix.trainer.feature_streak.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import com.arkivanov.decompose.value.Value;

import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.feature_streak.domain.StreakRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultStreakComponent_Factory {
    private final Provider streakRepositoryProvider;
    private final Provider eventsFlowProvider;
    private final Provider userRepositoryProvider;

    /**
     * The parameter order here (user, streak, events) differs from the field declaration order.
     * create uses the same order, so callers must match it.
     */
    public DefaultStreakComponent_Factory(Provider userRepositoryProvider, Provider streakRepositoryProvider, Provider eventsFlowProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.streakRepositoryProvider = streakRepositoryProvider;
        this.eventsFlowProvider = eventsFlowProvider;
    }

    public static DefaultStreakComponent_Factory create(Provider userRepositoryProvider, Provider streakRepositoryProvider, Provider eventsFlowProvider) {
        return new DefaultStreakComponent_Factory(userRepositoryProvider, streakRepositoryProvider, eventsFlowProvider);
    }

    public static DefaultStreakComponent newInstance(ComponentContext componentContext, Function0 primaryAction, Value input, Function0 secondaryAction, UserRepository userRepository, StreakRepository streakRepository, EventsFlow eventsFlow) {
        return new DefaultStreakComponent(componentContext, primaryAction, input, secondaryAction, userRepository, streakRepository, eventsFlow);
    }

    public DefaultStreakComponent get(ComponentContext componentContext, Function0 primaryAction, Value input, Function0 secondaryAction) {
        return newInstance(componentContext, primaryAction, input, secondaryAction, (UserRepository) this.userRepositoryProvider.get(), (StreakRepository) this.streakRepositoryProvider.get(), (EventsFlow) this.eventsFlowProvider.get());
    }
}
