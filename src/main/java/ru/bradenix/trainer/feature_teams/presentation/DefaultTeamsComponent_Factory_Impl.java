package ru.bradenix.trainer.feature_teams.presentation;

import injection.InstanceProvider;

import callbacks.Callback;
import callbacks.OutputHandler;

import com.arkivanov.decompose.e_2;

import dagger.internal.b_2;
import dagger.internal.c_2;

import dispatch.Dispatcher;

/**
 * Adapts the generated factory to the DefaultTeamsComponent.Factory interface so callers depend
 * only on that interface.
 */
public final class DefaultTeamsComponent_Factory_Impl implements DefaultTeamsComponent.Factory {
  private final DefaultTeamsComponent_Factory delegateFactory;

  public DefaultTeamsComponent_Factory_Impl(DefaultTeamsComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards unchanged. Nothing is checked or cached between calls.
   */
  @Override
  public DefaultTeamsComponent invoke(e_2 componentContext, Dispatcher dispatcher,
      Callback storeFactory, OutputHandler output, Callback instanceKeeper) {
    return delegateFactory.get(componentContext, dispatcher, storeFactory, output, instanceKeeper);
  }

  /**
   * Wraps a single Impl in b_2, so every lookup through this provider returns the same factory
   * object.
   */
  public static InstanceProvider<DefaultTeamsComponent.Factory> create(
      DefaultTeamsComponent_Factory delegateFactory) {
    return new b_2<DefaultTeamsComponent.Factory>(new DefaultTeamsComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as c_2 for callers that need that type.
   */
  public static c_2<DefaultTeamsComponent.Factory> createFactoryProvider(
      DefaultTeamsComponent_Factory delegateFactory) {
    return new b_2<DefaultTeamsComponent.Factory>(new DefaultTeamsComponent_Factory_Impl(delegateFactory));
  }
}
