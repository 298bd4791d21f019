/*
 * Adapts DefaultProbnikStatsComponent_Factory to the DefaultProbnikStatsComponent.Factory
 * interface, so code holding that interface can create components. invoke forwards its arguments
 * to the delegate's get, which adds the injected dependencies. The static methods wrap a new
 * adapter in an InstanceFactory, so the injection graph can hand out this Factory.
 */
package ru.bradenix.trainer.feature_probnikstats.presentation;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.decompose.value.Value;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import ru.bradenix.trainer.coredomain.Slug;

public final class DefaultProbnikStatsComponent_Factory_Impl implements DefaultProbnikStatsComponent.Factory {
  private final DefaultProbnikStatsComponent_Factory delegateFactory;

  public DefaultProbnikStatsComponent_Factory_Impl(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultProbnikStatsComponent invoke(ComponentContext component,
      Function0 onOutScreenshotEvent, Function0 onOutTraining, Value trainingId,
      Function2 onErrorBack, Slug categorySlug) {
    // invoke receives onErrorBack before categorySlug, but get expects categorySlug first, so the
    // two are swapped here.
    return delegateFactory.get(component, onOutScreenshotEvent, onOutTraining, trainingId, categorySlug, onErrorBack);
  }

  /**
   * Each call builds a fresh adapter around the given delegate. The returned InstanceFactory then
   * yields that same adapter on every get.
   */
  public static Provider create(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    // create and createFactoryProvider wrap the same adapter in InstanceFactory and differ only in their
    // declared return type.
    return InstanceFactory.create(new DefaultProbnikStatsComponent_Factory_Impl(delegateFactory));
  }

  public static Factory createFactoryProvider(
      DefaultProbnikStatsComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultProbnikStatsComponent_Factory_Impl(delegateFactory));
  }
}
