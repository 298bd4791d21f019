/*
 * Adapts DefaultRatingComponent_Factory to the DefaultRatingComponent.Factory interface. invoke
 * forwards the context, callback and teams flag to the delegate's get, which adds the injected
 * repositories and events flow. The static methods wrap a new adapter in an InstanceFactory for
 * the injection graph.
 */
package ru.bradenix.trainer.feature_rating.presentation;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;

public final class DefaultRatingComponent_Factory_Impl implements DefaultRatingComponent.Factory {
  /**
   * The delegate holds all injected providers; the adapter itself keeps no other state.
   */
  private final DefaultRatingComponent_Factory delegateFactory;

  public DefaultRatingComponent_Factory_Impl(DefaultRatingComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultRatingComponent invoke(ComponentContext component, Function0<Unit> onOutTraining,
      boolean teams) {
    // Arguments keep the same order on both sides, so no reordering is needed.
    return delegateFactory.get(component, onOutTraining, teams);
  }

  public static Provider<DefaultRatingComponent.Factory> create(
      DefaultRatingComponent_Factory delegateFactory) {
    // create and createFactoryProvider return the same InstanceFactory wrapper and differ only in their
    // declared type.
    return InstanceFactory.create(new DefaultRatingComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Builds its own new adapter, separate from any built by create.
   */
  public static dagger.internal.Provider<DefaultRatingComponent.Factory> createFactoryProvider(
      DefaultRatingComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultRatingComponent_Factory_Impl(delegateFactory));
  }
}
