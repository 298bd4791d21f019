/*
 * Builds the game Retrofit for Dagger from providers of its client, URL and converter. The
 * providers are asked only inside get, so those parts are made on first need, not when the factory
 * is created. Each get builds a new Retrofit and the factory keeps none; the static method builds
 * one straight from ready parts.
 */
package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the game Retrofit that RetrofitModule builds from the client, the gameBaseUrl and the converter.
 */
public final class RetrofitModule_GameRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> gameBaseUrlProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public RetrofitModule_GameRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> gameBaseUrlProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.gameBaseUrlProvider = gameBaseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return gameRetrofit(clientProvider.get(), gameBaseUrlProvider.get(), converterFactoryProvider.get());
  }

  public static RetrofitModule_GameRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> gameBaseUrlProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    // Holds providers, so unlike the URL factories each create returns a new instance.
    return new RetrofitModule_GameRetrofitFactory(clientProvider, gameBaseUrlProvider, converterFactoryProvider);
  }

  public static Retrofit gameRetrofit(OkHttpClient client, String gameBaseUrl,
      GsonConverterFactory converterFactory) {
    // A null Retrofit from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        RetrofitModule.INSTANCE.gameRetrofit(client, gameBaseUrl, converterFactory));
  }
}
