/*
 * Holds six providers for the stats component's injected services and combines them with seventeen
 * per-call arguments to build a DefaultStatsComponent. get() takes the runtime arguments, resolves
 * every provider once, and passes everything to newInstance(), which calls the component
 * constructor positionally. DefaultStatsComponent_Factory_Impl sends its invoke() calls to get().
 */
package ru.bradenix.trainer.feature_stats.presentation;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;

import kotlin.Pair;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository;
import ru.bradenix.trainer.feature_stats.domain.StatsRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/**
 * This class does not implement Factory, because DefaultStatsComponent needs runtime arguments. The
 * injected dependencies come from providers, and the rest are passed per call to get().
 */
public final class DefaultStatsComponent_Factory {
  /**
   * The provider fields are raw, so the casts in get() are the only type check; a wrongly typed
   * binding fails with ClassCastException when get() runs, not when this factory is constructed.
   */
  private final Provider statsRepositoryProvider;

  private final Provider probnikStatsRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider eventsFlowProvider;

  private final Provider cacheProvider;

  private final Provider metricsProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public DefaultStatsComponent_Factory(Provider statsRepositoryProvider,
      Provider probnikStatsRepositoryProvider, Provider userRepositoryProvider,
      Provider eventsFlowProvider, Provider cacheProvider, Provider metricsProvider) {
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.probnikStatsRepositoryProvider = probnikStatsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.cacheProvider = cacheProvider;
    this.metricsProvider = metricsProvider;
  }

  /**
   * Same as the constructor, with the same provider order.
   */
  public static DefaultStatsComponent_Factory create(Provider statsRepositoryProvider,
      Provider probnikStatsRepositoryProvider, Provider userRepositoryProvider,
      Provider eventsFlowProvider, Provider cacheProvider, Provider metricsProvider) {
    return new DefaultStatsComponent_Factory(statsRepositoryProvider, probnikStatsRepositoryProvider, userRepositoryProvider, eventsFlowProvider, cacheProvider, metricsProvider);
  }

  /**
   * Runtime arguments come first, in the component constructor's order, followed by the six
   * injected dependencies. Several Function0<Unit> and Function1<? super Boolean, Unit> parameters sit next to each other, so a reorder
   * would still compile and silently swap callbacks.
   */
  public static DefaultStatsComponent newInstance(ComponentContext componentContext,
      Function0<Unit> onStopped,
      Function1<? super Boolean, Unit> callback,
      Integer value,
      Integer ctr,
      Pair<Integer, Integer> onTrain,
      Function0<Unit> onTrainProbnik,
      Function1<? super Boolean, Unit> onShowRating,
      Function0<Unit> onOutput,
      Function0<Unit> onTrainTemplate,
      Function2<? super Integer, ? super Integer, Unit> handler,
      Function0<Unit> onOpenStrike10,
      Function0<Unit> onOpenStrike,
      Function0<Unit> onOpenStrikeSettings,
      Function0<Unit> onTrainStrike,
      boolean isLeaderboardEnabled, Function0<Unit> onLeaderboard,
      StatsRepository statsRepository, ProbnikStatsRepository probnikStatsRepository,
      UserRepository userRepository, EventsFlow eventsFlow, CacheProvider cacheProvider,
      Metrics metrics) {
    // value and ctr are both Integer and sit next to each other, so swapping them also compiles.
    // isLeaderboardEnabled is the only primitive runtime argument and so is the only one that
    // cannot be null.
    return new DefaultStatsComponent(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard, statsRepository, probnikStatsRepository, userRepository, eventsFlow, cacheProvider, metrics);
  }

  /**
   * The parameter list is newInstance()'s without the six injected dependencies. When the
   * component constructor gains or reorders a runtime argument, this signature, newInstance() and
   * DefaultStatsComponent_Factory_Impl.invoke() have to change together.
   */
  public DefaultStatsComponent get(ComponentContext componentContext, Function0<Unit> onStopped,
      Function1<? super Boolean, Unit> callback, Integer value, Integer ctr, Pair<Integer, Integer> onTrain,
      Function0<Unit> onTrainProbnik, Function1<? super Boolean, Unit> onShowRating, Function0<Unit> onOutput,
      Function0<Unit> onTrainTemplate, Function2<? super Integer, ? super Integer, Unit> handler,
      Function0<Unit> onOpenStrike10, Function0<Unit> onOpenStrike,
      Function0<Unit> onOpenStrikeSettings, Function0<Unit> onTrainStrike,
      boolean isLeaderboardEnabled, Function0<Unit> onLeaderboard) {
    // The six providers are called here, once per component, in the order statsRepository,
    // probnikStatsRepository, userRepository, eventsFlow, cacheProvider, metrics. Their results
    // follow the runtime arguments, matching newInstance().
    return newInstance(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard, (StatsRepository) statsRepositoryProvider.get(), (ProbnikStatsRepository) probnikStatsRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EventsFlow) eventsFlowProvider.get(), (CacheProvider) cacheProvider.get(), (Metrics) metricsProvider.get());
  }
}
