package ru.bradenix.featureaboutschool.presentation;

import javax.inject.Provider;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import config.Config;
import output.Output;

/**
 * Implements the component's Factory interface by forwarding each invoke to the shared delegate
 * factory.
 */
public final class DefaultAboutSchoolComponent_Factory_Impl implements DefaultAboutSchoolComponent.Factory {
  private final DefaultAboutSchoolComponent_Factory delegateFactory;

  public DefaultAboutSchoolComponent_Factory_Impl(DefaultAboutSchoolComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultAboutSchoolComponent invoke(ComponentContext componentContext,
      Output onBackPressed, Config config) {
    return delegateFactory.get(componentContext, onBackPressed, config);
  }

  /**
   * Wraps the single Impl instance in an InstanceFactory, so every get() from the returned provider yields that
   * same factory object.
   */
  public static Provider<DefaultAboutSchoolComponent.Factory> create(
      DefaultAboutSchoolComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultAboutSchoolComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create, returned as c_2; both methods build a fresh Impl around the given
   * delegate.
   */
  public static c_2 createFactoryProvider(
      DefaultAboutSchoolComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultAboutSchoolComponent_Factory_Impl(delegateFactory));
  }
}
