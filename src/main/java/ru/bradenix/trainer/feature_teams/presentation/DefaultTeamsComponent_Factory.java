/*
 * Creates DefaultTeamsComponent instances by combining five values given at each call with four
 * dependencies drawn from providers. The five values are a component context, a user-info Value,
 * two Function0 callbacks and a Function3 output. Because get needs these caller arguments, this
 * class implements no Factory interface, and DefaultTeamsComponent_Factory_Impl adapts it to
 * DefaultTeamsComponent.Factory. create only stores the providers, and newInstance holds the one
 * constructor call.
 */
package ru.bradenix.trainer.feature_teams.presentation;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.decompose.value.Value;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;
import ru.bradenix.trainer.feature_teams.domain.TeamsRepository;

import ru.bradenix.trainer.coredomain.UserInfoModel;
import ru.bradenix.trainer.coreui.extension.Nullable;

public final class DefaultTeamsComponent_Factory {
  private final Provider<EventsFlow> eventsFlowProvider;

  private final Provider<TeamsRepository> teamsRepositoryProvider;

  /**
   * The field is named cacheProvider but holds a Provider<CacheProvider>, and its get result is
   * what reaches the component.
   */
  private final Provider<CacheProvider> cacheProvider;

  private final Provider<Metrics> metricsProvider;

  public DefaultTeamsComponent_Factory(Provider<EventsFlow> eventsFlowProvider,
      Provider<TeamsRepository> teamsRepositoryProvider, Provider<CacheProvider> cacheProvider,
      Provider<Metrics> metricsProvider) {
    this.eventsFlowProvider = eventsFlowProvider;
    this.teamsRepositoryProvider = teamsRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.metricsProvider = metricsProvider;
  }

  /**
   * Caller arguments are forwarded unchanged in the same positions, and the four provider values
   * are fetched anew on every call and placed after them.
   */
  public DefaultTeamsComponent get(ComponentContext componentContext, Value<Nullable<UserInfoModel>> dispatcher,
      Function0<Unit> storeFactory, Function3<? super Integer, ? super Pair<Integer, Integer>, ? super Integer, Unit> output, Function0<Unit> instanceKeeper) {
    return newInstance(componentContext, dispatcher, storeFactory, output, instanceKeeper, eventsFlowProvider.get(), teamsRepositoryProvider.get(), cacheProvider.get(), metricsProvider.get());
  }

  public static DefaultTeamsComponent_Factory create(Provider<EventsFlow> eventsFlowProvider,
      Provider<TeamsRepository> teamsRepositoryProvider, Provider<CacheProvider> cacheProvider,
      Provider<Metrics> metricsProvider) {
    // Returns a new factory on each call, and the providers are not queried until get runs.
    return new DefaultTeamsComponent_Factory(eventsFlowProvider, teamsRepositoryProvider, cacheProvider, metricsProvider);
  }

  /**
   * Order must stay in line with the DefaultTeamsComponent constructor. The two Function0<Unit>
   * parameters share a type, so swapping them would still compile.
   */
  public static DefaultTeamsComponent newInstance(ComponentContext componentContext, Value<Nullable<UserInfoModel>> dispatcher,
      Function0<Unit> storeFactory, Function3<? super Integer, ? super Pair<Integer, Integer>, ? super Integer, Unit> output, Function0<Unit> instanceKeeper, EventsFlow eventsFlow,
      TeamsRepository teamsRepository, CacheProvider cacheProvider, Metrics metrics) {
    return new DefaultTeamsComponent(componentContext, dispatcher, storeFactory, output, instanceKeeper, eventsFlow, teamsRepository, cacheProvider, metrics);
  }
}
