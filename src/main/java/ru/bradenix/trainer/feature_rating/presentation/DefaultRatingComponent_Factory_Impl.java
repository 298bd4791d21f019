package ru.bradenix.trainer.feature_rating.presentation;

import inject.Provider;

import callback.Output;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * Adapter from the component's Factory interface to the delegate factory. The arguments keep the
 * same order, unlike the probnik stats adapter.
 */
public final class DefaultRatingComponent_Factory_Impl implements DefaultRatingComponent.Factory {
  private final DefaultRatingComponent_Factory delegateFactory;

  public DefaultRatingComponent_Factory_Impl(DefaultRatingComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultRatingComponent invoke(ComponentContext component, Output onOutTraining,
      boolean teams) {
    return delegateFactory.get(component, onOutTraining, teams);
  }

  public static Provider create(
      DefaultRatingComponent_Factory delegateFactory) {
    // create and createFactoryProvider return the same b_2 wrapper and differ only in their
    // declared type.
    return new b_2(new DefaultRatingComponent_Factory_Impl(delegateFactory));
  }

  public static c_2 createFactoryProvider(
      DefaultRatingComponent_Factory delegateFactory) {
    return new b_2(new DefaultRatingComponent_Factory_Impl(delegateFactory));
  }
}
