package ru.bradenix.trainer.feature_probnikstats.presentation;

import inject.Provider;

import callback.Navigation;
import callback.Output;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.b_2;
import dagger.internal.c_2;

import ru.bradenix.trainer.coredomain.Slug;

/**
 * Adapter from the component's Factory interface to the delegate factory.
 */
public final class DefaultProbnikStatsComponent_Factory_Impl implements DefaultProbnikStatsComponent.Factory {
  private final DefaultProbnikStatsComponent_Factory delegateFactory;

  public DefaultProbnikStatsComponent_Factory_Impl(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultProbnikStatsComponent invoke(ComponentContext component,
      Output onOutScreenshotEvent, Output onOutTraining, Integer trainingId,
      Navigation onErrorBack, Slug categorySlug) {
    // Swaps the last two caller arguments: the interface passes onErrorBack then categorySlug, and
    // get() expects categorySlug then onErrorBack.
    return delegateFactory.get(component, onOutScreenshotEvent, onOutTraining, trainingId, categorySlug, onErrorBack);
  }

  public static Provider create(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    // create and createFactoryProvider wrap the same adapter in b_2 and differ only in their
    // declared return type.
    return new b_2(new DefaultProbnikStatsComponent_Factory_Impl(delegateFactory));
  }

  public static c_2 createFactoryProvider(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    return new b_2(new DefaultProbnikStatsComponent_Factory_Impl(delegateFactory));
  }
}
