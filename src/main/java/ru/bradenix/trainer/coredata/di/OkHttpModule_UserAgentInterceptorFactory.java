package ru.bradenix.trainer.coredata.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;

/**
 * Builds the UserAgentInterceptor from an EventsFlow, a user cleaner and Metrics.
 */
public final class OkHttpModule_UserAgentInterceptorFactory implements Factory {
  private final Provider eventsFlowProvider;

  private final Provider userCleanerProvider;

  private final Provider metricsProvider;

  public OkHttpModule_UserAgentInterceptorFactory(Provider eventsFlowProvider,
      Provider userCleanerProvider, Provider metricsProvider) {
    this.eventsFlowProvider = eventsFlowProvider;
    this.userCleanerProvider = userCleanerProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // The field named userCleanerProvider supplies the user cleaner; the casts follow
    // constructor order.
    return userAgentInterceptor((EventsFlow) eventsFlowProvider.get(), (Function0<Unit>) userCleanerProvider.get(), (Metrics) metricsProvider.get());
  }

  public static OkHttpModule_UserAgentInterceptorFactory create(Provider eventsFlowProvider,
      Provider userCleanerProvider, Provider metricsProvider) {
    return new OkHttpModule_UserAgentInterceptorFactory(eventsFlowProvider, userCleanerProvider, metricsProvider);
  }

  /**
   * Arguments go to the module in the order events flow, user cleaner, metrics, and the result goes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static UserAgentInterceptor userAgentInterceptor(EventsFlow eventsFlow,
      Function0<Unit> userCleaner, Metrics metrics) {
    UserAgentInterceptor interceptor = OkHttpModule.INSTANCE.userAgentInterceptor(eventsFlow, userCleaner, metrics);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
