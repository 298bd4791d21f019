package ru.bradenix.trainer.feature_stats.presentation;

import K5.a_2;

import R5.k_2;
import R5.n_2;

import com.arkivanov.decompose.e_2;

import dagger.internal.b_2;
import dagger.internal.c_2;

import kotlin.Pair;

/**
 * Adapts the component's Factory interface to the generated delegate by passing invoke arguments
 * straight through in the same order.
 */
public final class DefaultStatsComponent_Factory_Impl implements DefaultStatsComponent.Factory {
  private final DefaultStatsComponent_Factory delegateFactory;

  public DefaultStatsComponent_Factory_Impl(DefaultStatsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultStatsComponent invoke(e_2 componentContext, R5.a_2 onStopped,
      k_2 callback, Integer value, Integer ctr, Pair<Integer, Integer> onTrain,
      R5.a_2 onTrainProbnik, k_2 onShowRating, R5.a_2 onOutput,
      R5.a_2 onTrainTemplate, n_2 handler,
      R5.a_2 onOpenStrike10, R5.a_2 onOpenStrike,
      R5.a_2 onOpenStrikeSettings, R5.a_2 onTrainStrike,
      boolean isLeaderboardEnabled, R5.a_2 onLeaderboard) {
    return delegateFactory.get(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard);
  }

  /**
   * Wraps a single Impl in b_2. Every lookup therefore returns this one Impl, while each invoke
   * still builds a new component.
   */
  public static a_2 create(DefaultStatsComponent_Factory delegateFactory) {
    return new b_2(new DefaultStatsComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same construction as create(), typed as c_2 for callers that need that type.
   */
  public static c_2 createFactoryProvider(
      DefaultStatsComponent_Factory delegateFactory) {
    return new b_2(new DefaultStatsComponent_Factory_Impl(delegateFactory));
  }
}
