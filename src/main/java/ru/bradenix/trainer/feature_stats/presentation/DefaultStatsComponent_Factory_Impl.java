/*
 * Adapts DefaultStatsComponent_Factory to the DefaultStatsComponent.Factory interface, so code
 * that depends on that interface can create components through invoke(). The static create methods
 * wrap a single adapter in a fixed-instance provider.
 */
package ru.bradenix.trainer.feature_stats.presentation;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;

import kotlin.Pair;

public final class DefaultStatsComponent_Factory_Impl implements DefaultStatsComponent.Factory {
  /**
   * The delegate owns the injected providers; this class adds no state of its own.
   */
  private final DefaultStatsComponent_Factory delegateFactory;

  public DefaultStatsComponent_Factory_Impl(DefaultStatsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes all seventeen runtime arguments to the delegate's get() in unchanged order. The
   * injected dependencies are filled in there, so invoke() never calls a provider itself.
   */
  @Override
  public DefaultStatsComponent invoke(ComponentContext componentContext, Function0<Unit> onStopped,
      Function1<? super Boolean, Unit> callback, Integer value, Integer ctr, Pair<Integer, Integer> onTrain,
      Function0<Unit> onTrainProbnik, Function1<? super Boolean, Unit> onShowRating, Function0<Unit> onOutput,
      Function0<Unit> onTrainTemplate, Function2<? super Integer, ? super Integer, Unit> handler,
      Function0<Unit> onOpenStrike10, Function0<Unit> onOpenStrike,
      Function0<Unit> onOpenStrikeSettings, Function0<Unit> onTrainStrike,
      boolean isLeaderboardEnabled, Function0<Unit> onLeaderboard) {
    return delegateFactory.get(componentContext, onStopped, callback, value, ctr, onTrain, onTrainProbnik, onShowRating, onOutput, onTrainTemplate, handler, onOpenStrike10, onOpenStrike, onOpenStrikeSettings, onTrainStrike, isLeaderboardEnabled, onLeaderboard);
  }

  /**
   * Wraps a single Impl in an InstanceFactory. Every lookup therefore returns this one Impl, while each invoke
   * still builds a new component.
   */
  public static Provider<DefaultStatsComponent.Factory> create(DefaultStatsComponent_Factory delegateFactory) {
    return InstanceFactory.<DefaultStatsComponent.Factory>create(new DefaultStatsComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same construction as create(), typed as dagger.internal.Provider for callers that need that type.
   */
  public static dagger.internal.Provider<DefaultStatsComponent.Factory> createFactoryProvider(
      DefaultStatsComponent_Factory delegateFactory) {
    // Builds a separate adapter from the one create() returns, though both wrap the same delegate.
    return InstanceFactory.<DefaultStatsComponent.Factory>create(new DefaultStatsComponent_Factory_Impl(delegateFactory));
  }
}
