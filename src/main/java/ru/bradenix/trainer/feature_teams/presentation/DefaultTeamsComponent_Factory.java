package ru.bradenix.trainer.feature_teams.presentation;

import injection.InstanceProvider;

import callbacks.Callback;
import callbacks.OutputHandler;

import com.arkivanov.decompose.e_2;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;
import ru.bradenix.trainer.feature_teams.domain.TeamsRepository;

import dispatch.Dispatcher;

/**
 * Assisted factory. The first five arguments come from the caller per component, and the last four
 * come from providers held here.
 */
public final class DefaultTeamsComponent_Factory {
  private final InstanceProvider<EventsFlow> eventsFlowProvider;

  private final InstanceProvider<TeamsRepository> teamsRepositoryProvider;

  private final InstanceProvider<CacheProvider> cacheProvider;

  private final InstanceProvider<Metrics> metricsProvider;

  public DefaultTeamsComponent_Factory(InstanceProvider<EventsFlow> eventsFlowProvider,
      InstanceProvider<TeamsRepository> teamsRepositoryProvider, InstanceProvider<CacheProvider> cacheProvider,
      InstanceProvider<Metrics> metricsProvider) {
    this.eventsFlowProvider = eventsFlowProvider;
    this.teamsRepositoryProvider = teamsRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.metricsProvider = metricsProvider;
  }

  /**
   * Each call creates a new DefaultTeamsComponent and asks all four providers again, so per-screen
   * values must be passed in, not cached here.
   */
  public DefaultTeamsComponent get(e_2 componentContext, Dispatcher dispatcher,
      Callback storeFactory, OutputHandler output, Callback instanceKeeper) {
    // The caller's arguments come first and the provided dependencies follow, matching the
    // DefaultTeamsComponent constructor order.
    return newInstance(componentContext, dispatcher, storeFactory, output, instanceKeeper, eventsFlowProvider.get(), teamsRepositoryProvider.get(), cacheProvider.get(), metricsProvider.get());
  }

  public static DefaultTeamsComponent_Factory create(InstanceProvider<EventsFlow> eventsFlowProvider,
      InstanceProvider<TeamsRepository> teamsRepositoryProvider, InstanceProvider<CacheProvider> cacheProvider,
      InstanceProvider<Metrics> metricsProvider) {
    return new DefaultTeamsComponent_Factory(eventsFlowProvider, teamsRepositoryProvider, cacheProvider, metricsProvider);
  }

  /**
   * Order must stay in line with the DefaultTeamsComponent constructor. The two Callback
   * parameters share a type, so swapping them would still compile.
   */
  public static DefaultTeamsComponent newInstance(e_2 componentContext, Dispatcher dispatcher,
      Callback storeFactory, OutputHandler output, Callback instanceKeeper, EventsFlow eventsFlow,
      TeamsRepository teamsRepository, CacheProvider cacheProvider, Metrics metrics) {
    return new DefaultTeamsComponent(componentContext, dispatcher, storeFactory, output, instanceKeeper, eventsFlow, teamsRepository, cacheProvider, metrics);
  }
}
