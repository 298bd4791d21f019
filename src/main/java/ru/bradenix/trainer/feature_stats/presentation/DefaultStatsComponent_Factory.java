package ru.bradenix.trainer.feature_stats.presentation;

import K5.a_2;

import R5.k_2;
import R5.n_2;

import com.arkivanov.decompose.e_2;

import kotlin.Pair;

import ru.bradenix.trainer.coredomain.EventsFlow;
import ru.bradenix.trainer.coredomain.Metrics;
import ru.bradenix.trainer.coredomain.cache.CacheProvider;
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository;
import ru.bradenix.trainer.feature_stats.domain.StatsRepository;
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository;

/**
 * This class does not implement c_2, because DefaultStatsComponent needs runtime arguments. The
 * injected dependencies come from providers, and the rest are passed per call to get().
 */
public final class DefaultStatsComponent_Factory {
  private final a_2 statsRepositoryProvider;

  private final a_2 probnikStatsRepositoryProvider;

  private final a_2 userRepositoryProvider;

  private final a_2 eventsFlowProvider;

  private final a_2 cacheProvider;

  private final a_2 metricsProvider;

  public DefaultStatsComponent_Factory(a_2 statsRepositoryProvider,
      a_2 probnikStatsRepositoryProvider, a_2 userRepositoryProvider,
      a_2 eventsFlowProvider, a_2 cacheProvider, a_2 metricsProvider) {
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.probnikStatsRepositoryProvider = probnikStatsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventsFlowProvider = eventsFlowProvider;
    this.cacheProvider = cacheProvider;
    this.metricsProvider = metricsProvider;
  }

  public static DefaultStatsComponent_Factory create(a_2 statsRepositoryProvider,
      a_2 probnikStatsRepositoryProvider, a_2 userRepositoryProvider,
      a_2 eventsFlowProvider, a_2 cacheProvider, a_2 metricsProvider) {
    return new DefaultStatsComponent_Factory(statsRepositoryProvider, probnikStatsRepositoryProvider, userRepositoryProvider, eventsFlowProvider, cacheProvider, metricsProvider);
  }

  /**
   * Runtime arguments come first, in the component constructor's order, followed by the six
   * injected dependencies. Several R5.a_2 and k_2 parameters sit next to each other, so a reorder
   * would still compile and silently swap callbacks.
   */
  public static DefaultStatsComponent newInstance(e_2 componentContext,
      R5.a_2 onStopped,
      k_2 callback,
      Integer value,
      Integer ctr,
      Pair<Integer, Integer> onTrain,
      R5.a_2 onTrainProbnik,
      k_2 onShowRating,
      R5.a_2 onOutput,
      R5.a_2 onTrainTemplate,
      n_2 handler,
      R5.a_2 onOpenStrike10,
      R5.a_2 onOpenStrike,
      R5.a_2 onOpenStrikeSettings,
      R5.a_2 onTrainStrike,
      boolean isLeaderboardEnabled, R5.a_2 onLeaderboard,
      StatsRepository statsRepository, ProbnikStatsRepository probnikStatsRepository,
      UserRepository userRepository, EventsFlow eventsFlow, CacheProvider cacheProvider,
      Metrics metrics) {
    return new DefaultStatsComponent(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard, statsRepository, probnikStatsRepository, userRepository, eventsFlow, cacheProvider, metrics);
  }

  /**
   * Takes exactly the seventeen runtime arguments and adds the injected ones. Adding a constructor
   * parameter means updating this method, newInstance and the Impl's invoke together.
   */
  public DefaultStatsComponent get(e_2 componentContext, R5.a_2 onStopped,
      k_2 callback, Integer value, Integer ctr, Pair<Integer, Integer> onTrain,
      R5.a_2 onTrainProbnik, k_2 onShowRating, R5.a_2 onOutput,
      R5.a_2 onTrainTemplate, n_2 handler,
      R5.a_2 onOpenStrike10, R5.a_2 onOpenStrike,
      R5.a_2 onOpenStrikeSettings, R5.a_2 onTrainStrike,
      boolean isLeaderboardEnabled, R5.a_2 onLeaderboard) {
    // Providers are read each time a component is created, not once per factory.
    return newInstance(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard, (StatsRepository) statsRepositoryProvider.get(), (ProbnikStatsRepository) probnikStatsRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (EventsFlow) eventsFlowProvider.get(), (CacheProvider) cacheProvider.get(), (Metrics) metricsProvider.get());
  }
}
