/*
 * Links the Gson binding to the Retrofit converter: get() fetches a Gson from the stored provider
 * and passes it to GsonModule.INSTANCE, returning the null-checked converter factory. Each get()
 * asks the module again and calls the Gson provider again.
 */
package ru.bradenix.trainer.coredata.di;

import javax.inject.Provider;

import com.google.gson.Gson;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Supplies the GsonConverterFactory that GsonModule builds from the injected Gson.
 */
public final class GsonModule_GsonConverterFactoryFactory implements Factory {
  private final Provider gsonProvider;

  public GsonModule_GsonConverterFactoryFactory(Provider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // A provider returning something other than Gson fails this cast with ClassCastException.
    return gsonConverterFactory((Gson) gsonProvider.get());
  }

  public static GsonModule_GsonConverterFactoryFactory create(Provider gsonProvider) {
    return new GsonModule_GsonConverterFactoryFactory(gsonProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GsonConverterFactory gsonConverterFactory(Gson gson) {
    GsonConverterFactory converterFactory = GsonModule.INSTANCE.gsonConverterFactory(gson);
    Preconditions.checkNotNullFromProvides(converterFactory);
    return converterFactory;
  }
}
