/*
 * Creates RatingRepositoryImpl from three injected dependencies: a RatingApi, a TeamRatingApi and
 * a ConnectionChecker. get reads each provider, casts the value and passes the three to
 * newInstance, which calls the constructor.
 */
package ru.bradenix.trainer.feature_rating.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.bradenix.trainer.coredata.network.ConnectionChecker;

public final class RatingRepositoryImpl_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider teamsApiProvider;

  private final Provider checkConnectionProvider;

  public RatingRepositoryImpl_Factory(Provider apiProvider,
      Provider teamsApiProvider,
      Provider checkConnectionProvider) {
    this.apiProvider = apiProvider;
    this.teamsApiProvider = teamsApiProvider;
    this.checkConnectionProvider = checkConnectionProvider;
  }

  @Override
  public RatingRepositoryImpl get() {
    // The arguments follow the constructor's order: api, teamsApi, checkConnection. Every get
    // queries all three providers again.
    return newInstance((RatingApi) apiProvider.get(), (TeamRatingApi) teamsApiProvider.get(), (ConnectionChecker) checkConnectionProvider.get());
  }

  public static RatingRepositoryImpl_Factory create(Provider apiProvider,
      Provider teamsApiProvider,
      Provider checkConnectionProvider) {
    return new RatingRepositoryImpl_Factory(apiProvider, teamsApiProvider, checkConnectionProvider);
  }

  /**
   * Static and usable without providers, when the dependencies are already at hand.
   */
  public static RatingRepositoryImpl newInstance(RatingApi api, TeamRatingApi teamsApi,
      ConnectionChecker checkConnection) {
    return new RatingRepositoryImpl(api, teamsApi, checkConnection);
  }
}
