package ru.bradenix.trainer.featureprofile.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Exposes DefaultProfileComponent_Factory through the DefaultProfileComponent.Factory interface,
 * forwarding only the runtime arguments.
 */
public final class DefaultProfileComponent_Factory_Impl implements DefaultProfileComponent.Factory {
  private final DefaultProfileComponent_Factory delegateFactory;

  public DefaultProfileComponent_Factory_Impl(DefaultProfileComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultProfileComponent invoke(ComponentContext componentContext, Function0<Unit> output,
      Function0<Unit> webSheetOutput, Function0<Unit> tgSheetOutput) {
    // The callbacks are forwarded in the order received, and the delegate adds the injected
    // dependencies.
    return delegateFactory.get(componentContext, output, webSheetOutput, tgSheetOutput);
  }

  /**
   * Returns an InstanceFactory that holds one Impl instance, so repeated get() calls on it return that same
   * factory.
   */
  public static Provider<DefaultProfileComponent.Factory> create(
      DefaultProfileComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultProfileComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create apart from the declared Provider return type.
   */
  public static Provider<DefaultProfileComponent.Factory> createFactoryProvider(
      DefaultProfileComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultProfileComponent_Factory_Impl(delegateFactory));
  }
}
