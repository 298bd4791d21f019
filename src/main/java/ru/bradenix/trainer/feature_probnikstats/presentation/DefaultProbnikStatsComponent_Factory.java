/*
 * Builds DefaultProbnikStatsComponent instances by mixing two kinds of input. Caller-supplied
 * values are the context, callbacks, trainingId and categorySlug. Injected singletons are the
 * repository, events flow and metrics, held as providers. get fetches the three dependencies and
 * forwards everything to newInstance, which calls the constructor. Dependencies are resolved per
 * call, so each component gets whatever its provider returns at that moment.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.decompose.value.Value;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.Slug;
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository;

public final class DefaultProbnikStatsComponent_Factory {
  private final Provider repositoryProvider;

  private final Provider eventsFlowProvider;

  private final Provider metricsProvider;

  public DefaultProbnikStatsComponent_Factory(Provider repositoryProvider,
      Provider eventsFlowProvider, Provider metricsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.metricsProvider = metricsProvider;
  }

  /**
   * Parameter order here is context, two Function0 callbacks, trainingId, categorySlug, then
   * onErrorBack. Callers must follow this order, which differs from the Factory interface's order.
   */
  public DefaultProbnikStatsComponent get(ComponentContext component,
      Function0 onOutScreenshotEvent, Function0 onOutTraining, Value trainingId, Slug categorySlug,
      Function2 onErrorBack) {
    // Each provider is read and cast at call time. A provider yielding the wrong type fails with
    // ClassCastException before construction starts.
    return newInstance(component, onOutScreenshotEvent, onOutTraining, trainingId, categorySlug, onErrorBack, (ProbnikStatsRepository) repositoryProvider.get(), (EventsFlow) eventsFlowProvider.get(), (Metrics) metricsProvider.get());
  }

  public static DefaultProbnikStatsComponent_Factory create(
      Provider repositoryProvider, Provider eventsFlowProvider,
      Provider metricsProvider) {
    return new DefaultProbnikStatsComponent_Factory(repositoryProvider, eventsFlowProvider, metricsProvider);
  }

  /**
   * Static and independent of the providers, so a component can be built directly from ready
   * dependencies, for example in tests.
   */
  public static DefaultProbnikStatsComponent newInstance(ComponentContext component,
      Function0 onOutScreenshotEvent, Function0 onOutTraining, Value trainingId, Slug categorySlug,
      Function2 onErrorBack, ProbnikStatsRepository repository, EventsFlow eventsFlow,
      Metrics metrics) {
    // trainingId (the user Value) is passed through unchanged.
    return new DefaultProbnikStatsComponent(component, onOutScreenshotEvent, onOutTraining, trainingId, categorySlug, onErrorBack, repository, eventsFlow, metrics);
  }
}
