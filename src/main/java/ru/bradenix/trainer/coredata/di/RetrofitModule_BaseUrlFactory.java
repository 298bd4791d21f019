/*
 * Holds no state, so one shared instance serves every request for the main base URL.
 */
package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the baseUrl string that RetrofitModule gives.
 */
public final class RetrofitModule_BaseUrlFactory implements Factory<String> {
  private static final RetrofitModule_BaseUrlFactory INSTANCE = new RetrofitModule_BaseUrlFactory();

  @Override
  public String get() {
    return baseUrl();
  }

  public static RetrofitModule_BaseUrlFactory create() {
    return INSTANCE;
  }

  public static String baseUrl() {
    // A null from the module throws a NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.baseUrl());
  }
}
