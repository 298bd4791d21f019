/*
 * Assembles a DefaultMinigamesComponent from eleven caller-supplied arguments and five
 * dependencies read from stored providers. The caller supplies a ComponentContext, a flag, two
 * strings and seven Function0 values. get() appends the injected values after the caller's values
 * and hands all sixteen to newInstance, which calls the component constructor.
 * DefaultMinigamesComponent_Factory_Impl wraps this class to serve
 * DefaultMinigamesComponent.Factory.
 */
package ru.bradenix.trainer.feature_minigames.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import javax.inject.Provider;

import ru.jaltebex.trainer.feature_egetok.domain.EgeTokRepository;
import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.feature_minigames.domain.MinigameStatsRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

public final class DefaultMinigamesComponent_Factory {
  /**
   * There is one provider per injected dependency. Each is read on every get() call and is not
   * cached here.
   */
  private final Provider egeTokRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider eventsFlowProvider;

  private final Provider metricsProvider;

  private final Provider statsRepositoryProvider;

  public DefaultMinigamesComponent_Factory(
      Provider egeTokRepositoryProvider,
      Provider userRepositoryProvider, Provider eventsFlowProvider,
      Provider metricsProvider,
      Provider statsRepositoryProvider) {
    this.egeTokRepositoryProvider = egeTokRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.metricsProvider = metricsProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
  }

  /**
   * Nothing is validated here; every Function0 and String passes through as given, including null.
   */
  public DefaultMinigamesComponent get(ComponentContext componentContext,
      boolean showEgeToks, String filterTag, String expectedGameId,
      Function0 onItemMenuLink,
      Function0 googleCredentialProvider,
      Function0 autorizeGoogleProvider,
      Function0 clientAuthorizerProvider,
      Function0 itemsDataFlow, Function0 closeMenu,
      Function0 expectedDataProvider) {
    // Order must match newInstance; eight parameters share the Function0 type, so a swap compiles
    // and misroutes silently.
    return newInstance(componentContext, showEgeToks, filterTag, expectedGameId, onItemMenuLink, googleCredentialProvider, autorizeGoogleProvider, clientAuthorizerProvider, itemsDataFlow, closeMenu, expectedDataProvider, (EgeTokRepository) egeTokRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EventsFlow) eventsFlowProvider.get(), (Metrics) metricsProvider.get(), (MinigameStatsRepository) statsRepositoryProvider.get());
  }

  /**
   * Passes the providers to the constructor by position. All five are raw Provider, so swapping
   * two still compiles and shows up only as a ClassCastException when get() casts.
   */
  public static DefaultMinigamesComponent_Factory create(
      Provider egeTokRepositoryProvider,
      Provider userRepositoryProvider, Provider eventsFlowProvider,
      Provider metricsProvider,
      Provider statsRepositoryProvider) {
    return new DefaultMinigamesComponent_Factory(egeTokRepositoryProvider, userRepositoryProvider, eventsFlowProvider, metricsProvider, statsRepositoryProvider);
  }

  /**
   * Builds a component directly from ready dependencies. Its sixteen parameters follow the
   * constructor order one for one, with the caller's values first and the injected ones after.
   */
  public static DefaultMinigamesComponent newInstance(ComponentContext componentContext,
      boolean showEgeToks, String filterTag, String expectedGameId,
      Function0 onItemMenuLink,
      Function0 googleCredentialProvider,
      Function0 autorizeGoogleProvider,
      Function0 clientAuthorizerProvider,
      Function0 itemsDataFlow, Function0 closeMenu,
      Function0 expectedDataProvider,
      EgeTokRepository egeTokRepository, UserRepository userRepository, EventsFlow eventsFlow,
      Metrics metrics, MinigameStatsRepository statsRepository) {
    // Creates a new component on each call.
    return new DefaultMinigamesComponent(componentContext, showEgeToks, filterTag, expectedGameId, onItemMenuLink, googleCredentialProvider, autorizeGoogleProvider, clientAuthorizerProvider, itemsDataFlow, closeMenu, expectedDataProvider, egeTokRepository, userRepository, eventsFlow, metrics, statsRepository);
  }
}
