package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

/**
 * Despite the method name, this returns a MixpanelAPI built by NetworkModule from a Context.
 */
public final class NetworkModule_MixpanelFactory implements Factory {
  private final Provider contextProvider;

  public NetworkModule_MixpanelFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelAPI get() {
    return mixpanel((Context) contextProvider.get());
  }

  public static NetworkModule_MixpanelFactory create(Provider contextProvider) {
    return new NetworkModule_MixpanelFactory(contextProvider);
  }

  /**
   * Passes the module result through Preconditions.checkNotNullFromProvides, then returns it.
   */
  public static MixpanelAPI mixpanel(Context context) {
    MixpanelAPI sessionManager = NetworkModule.INSTANCE.mixpanel(context);
    Preconditions.checkNotNullFromProvides(sessionManager);
    return sessionManager;
  }
}
