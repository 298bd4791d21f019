/*
 * Adapts DefaultTeamsComponent_Factory to the DefaultTeamsComponent.Factory interface. invoke
 * forwards its five arguments unchanged to the delegate's get, which adds the dependencies
 * supplied by the providers. Both static methods wrap a new adapter in an InstanceFactory and
 * differ only in the Provider type they return.
 */
package ru.bradenix.trainer.feature_teams.presentation;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.decompose.value.Value;

import dagger.internal.InstanceFactory;

import ru.bradenix.trainer.coredomain.UserInfoModel;
import ru.bradenix.trainer.coreui.extension.Nullable;

public final class DefaultTeamsComponent_Factory_Impl implements DefaultTeamsComponent.Factory {
  private final DefaultTeamsComponent_Factory delegateFactory;

  public DefaultTeamsComponent_Factory_Impl(DefaultTeamsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * This method has no logic or checks of its own, and each call yields a new
   * DefaultTeamsComponent built by the delegate.
   */
  @Override
  public DefaultTeamsComponent invoke(ComponentContext componentContext, Value<Nullable<UserInfoModel>> dispatcher,
      Function0<Unit> storeFactory, Function3<? super Integer, ? super Pair<Integer, Integer>, ? super Integer, Unit> output, Function0<Unit> instanceKeeper) {
    return delegateFactory.get(componentContext, dispatcher, storeFactory, output, instanceKeeper);
  }

  /**
   * Wraps a single Impl in an InstanceFactory, so every lookup through this provider returns the same factory
   * object.
   */
  public static Provider<DefaultTeamsComponent.Factory> create(
      DefaultTeamsComponent_Factory delegateFactory) {
    // The explicit type argument makes InstanceFactory return a provider of the interface type
    // rather than of this Impl class.
    return InstanceFactory.<DefaultTeamsComponent.Factory>create(new DefaultTeamsComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger.internal.Provider for callers that need that type.
   */
  public static dagger.internal.Provider<DefaultTeamsComponent.Factory> createFactoryProvider(
      DefaultTeamsComponent_Factory delegateFactory) {
    return InstanceFactory.<DefaultTeamsComponent.Factory>create(new DefaultTeamsComponent_Factory_Impl(delegateFactory));
  }
}
