package ru.bradenix.trainer.coredata.di;

import auth.UserTokenStore;

import inject.ValueProvider;

import dagger.internal.Factory;

import kotlin.reflect.x;

import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;

/**
 * Builds the UserAgentInterceptor from an EventsFlow, a UserTokenStore and Metrics.
 */
public final class OkHttpModule_UserAgentInterceptorFactory implements Factory {
  private final ValueProvider eventsFlowProvider;

  private final ValueProvider userCleanerProvider;

  private final ValueProvider metricsProvider;

  public OkHttpModule_UserAgentInterceptorFactory(ValueProvider eventsFlowProvider,
      ValueProvider userCleanerProvider, ValueProvider metricsProvider) {
    this.eventsFlowProvider = eventsFlowProvider;
    this.userCleanerProvider = userCleanerProvider;
    this.metricsProvider = metricsProvider;
  }

  @Override
  public UserAgentInterceptor get() {
    // The field named userCleanerProvider supplies the UserTokenStore; the casts follow
    // constructor order.
    return userAgentInterceptor((EventsFlow) eventsFlowProvider.get(), (UserTokenStore) userCleanerProvider.get(), (Metrics) metricsProvider.get());
  }

  public static OkHttpModule_UserAgentInterceptorFactory create(ValueProvider eventsFlowProvider,
      ValueProvider userCleanerProvider, ValueProvider metricsProvider) {
    return new OkHttpModule_UserAgentInterceptorFactory(eventsFlowProvider, userCleanerProvider, metricsProvider);
  }

  /**
   * Arguments go to the module in the order events flow, token store, metrics, and the result goes
   * through x.e.
   */
  public static UserAgentInterceptor userAgentInterceptor(EventsFlow eventsFlow,
      UserTokenStore userCleaner, Metrics metrics) {
    UserAgentInterceptor interceptor = OkHttpModule.INSTANCE.userAgentInterceptor(eventsFlow, userCleaner, metrics);
    x.e(interceptor);
    return interceptor;
  }
}
