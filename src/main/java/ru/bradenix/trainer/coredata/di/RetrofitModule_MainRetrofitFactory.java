/*
 * Builds the main Retrofit for Dagger from providers of its client, URL and converter. The
 * providers are asked only inside get, so those parts are made on first need, not when the factory
 * is created. Each get builds a new Retrofit and the factory keeps none; the static method builds
 * one from ready parts.
 */
package ru.bradenix.trainer.coredata.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Supplies the main Retrofit that RetrofitModule builds from the client, the baseUrl and the converter.
 */
public final class RetrofitModule_MainRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public RetrofitModule_MainRetrofitFactory(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return mainRetrofit(clientProvider.get(), baseUrlProvider.get(), converterFactoryProvider.get());
  }

  public static RetrofitModule_MainRetrofitFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    // Holds providers, so unlike the URL factories each create returns a new instance.
    return new RetrofitModule_MainRetrofitFactory(clientProvider, baseUrlProvider, converterFactoryProvider);
  }

  public static Retrofit mainRetrofit(OkHttpClient client, String baseUrl,
      GsonConverterFactory converterFactory) {
    // A null Retrofit from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        RetrofitModule.INSTANCE.mainRetrofit(client, baseUrl, converterFactory));
  }
}
