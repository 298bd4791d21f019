/*
 * Wires the app's object graph with Dagger and Hilt. A builder turns an ApplicationContextModule
 * into SingletonCImpl, whose cached bindings are DoubleCheck wrappers around SwitchingProviders.
 * An integer id picks the construction branch, and dependencies are read from sibling fields only
 * when get() runs, so nothing is built until it is first requested. ActivityRetainedCImpl adds a
 * retained lifecycle and per-call EgeTok repositories, and ActivityCImpl caches one factory per
 * screen, with the id 0 factory building DefaultRootComponent from the other seventeen. Fragment,
 * view, view-model and service components come from small builders that reject a missing required
 * input.
 */
package ru.bradenix.trainer.app

import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder

import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

import androidx.lifecycle.ViewModel

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.logging.HttpLoggingInterceptor

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor

import com.mixpanel.android.mpmetrics.MixpanelAPI

import android.app.Activity
import android.app.Service
import android.view.View

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet

import com.google.gson.Gson

import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

import dagger.internal.Preconditions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import ru.jaltebex.trainer.feature_egetok.data.EgeTokApi
import ru.jaltebex.trainer.feature_egetok.data.EgeTokRepositoryImpl
import ru.jaltebex.trainer.feature_egetok.di.DataStoreModule
import ru.jaltebex.trainer.feature_egetok.presentation.DefaultEgeTokComponent
import ru.jaltebex.trainer.feature_egetok.presentation.EgeTokComponentFactory
import ru.bradenix.featureaboutschool.presentation.DefaultAboutSchoolComponent
import ru.bradenix.trainer.app.presentation.AppActivity
import ru.bradenix.trainer.app.presentation.AppActivity_MembersInjector
import ru.bradenix.trainer.coredata.DomainLinkHandlerImpl
import ru.bradenix.trainer.coredata.JsonParser
import ru.bradenix.trainer.coredata.cache.ObjectsSaverImpl
import ru.bradenix.trainer.coredata.cache.lrucache.LruCacheProvider
import ru.bradenix.trainer.coredata.di.CoreDataModule_Companion_MetricsDataStoreFactory
import ru.bradenix.trainer.coredata.di.GsonModule_GsonConverterFactoryFactory
import ru.bradenix.trainer.coredata.di.GsonModule_GsonFactory
import ru.bradenix.trainer.coredata.di.GsonModule_JsonParserFactory
import ru.bradenix.trainer.coredata.di.NetworkModule_CheckConnectionFactory
import ru.bradenix.trainer.coredata.di.NetworkModule_MixpanelFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_AuthInterceptorFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_ChuckerCollectorFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_ChuckerInterceptorFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_LoggingInterceptorFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_OkHttpClientWithAuthInterceptorFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_ProvideAuthFlowFactory
import ru.bradenix.trainer.coredata.di.OkHttpModule_UserAgentInterceptorFactory
import ru.bradenix.trainer.coredata.di.RetrofitModule_BaseUrlFactory
import ru.bradenix.trainer.coredata.di.RetrofitModule_GameBaseUrlFactory
import ru.bradenix.trainer.coredata.di.RetrofitModule_GameRetrofitFactory
import ru.bradenix.trainer.coredata.di.RetrofitModule_MainRetrofitFactory
import ru.bradenix.trainer.coredata.network.ConnectionChecker
import ru.bradenix.trainer.coredata.network.MetricsImpl
import ru.bradenix.trainer.coredata.network.interceptor.AuthInterceptor
import ru.bradenix.trainer.coredata.network.interceptor.UserAgentInterceptor
import ru.bradenix.trainer.coredomain.DomainLinkHandler
import ru.bradenix.trainer.coredomain.EventsFlow
import ru.bradenix.trainer.coredomain.Metrics
import ru.bradenix.trainer.coredomain.MetricsPage
import ru.bradenix.trainer.coredomain.MetricsWay
import ru.bradenix.trainer.coredomain.ObjectsSaver
import ru.bradenix.trainer.coredomain.Slug
import ru.bradenix.trainer.coredomain.SubjectModel
import ru.bradenix.trainer.coredomain.SubjectsProvider
import ru.bradenix.trainer.coredomain.TaskSelectionParams
import ru.bradenix.trainer.coredomain.UserInfoModel
import ru.bradenix.trainer.coredomain.cache.CacheProvider
import ru.bradenix.trainer.coreui.extension.Nullable
import ru.bradenix.trainer.coreui.resources.IResourcesWrapper
import ru.bradenix.trainer.coreui.resources.ResourcesWrapper
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountApi
import ru.bradenix.trainer.feature_egetokaccount.data.EgeTokAccountRepositoryImpl
import ru.bradenix.trainer.feature_egetokaccount.di.EgeTokAccountModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_egetokaccount.presentation.DefaultEgeTokAccountComponent
import ru.bradenix.trainer.feature_landing.data.LandingRepositoryImpl
import ru.bradenix.trainer.feature_landing.di.DataStoreModule_DataStoreFactory
import ru.bradenix.trainer.feature_landing.domain.LandingRepository
import ru.bradenix.trainer.feature_landing.presentation.DefaultLandingComponent
import ru.bradenix.trainer.feature_minigames.data.MinigameStatsRepositoryImpl
import ru.bradenix.trainer.feature_minigames.domain.MinigameStatsRepository
import ru.bradenix.trainer.feature_minigames.presentation.DefaultMinigamesComponent
import ru.bradenix.trainer.feature_onboarding.presentation.DefaultOnboardingComponent
import ru.bradenix.trainer.feature_premiumpaywall.presentation.DefaultPremiumPaywallComponent
import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsApi
import ru.bradenix.trainer.feature_probnikstats.data.ProbnikStatsRepositoryImpl
import ru.bradenix.trainer.feature_probnikstats.di.ProbnikStatsModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_probnikstats.domain.ProbnikStatsRepository
import ru.bradenix.trainer.feature_probnikstats.presentation.DefaultProbnikStatsComponent
import ru.bradenix.trainer.feature_rating.data.RatingApi
import ru.bradenix.trainer.feature_rating.data.RatingRepositoryImpl
import ru.bradenix.trainer.feature_rating.data.TeamRatingApi
import ru.bradenix.trainer.feature_rating.di.RatingNetworkModule_Api2Factory
import ru.bradenix.trainer.feature_rating.di.RatingNetworkModule_ApiFactory
import ru.bradenix.trainer.feature_rating.domain.RatingRepository
import ru.bradenix.trainer.feature_rating.presentation.DefaultRatingComponent
import ru.bradenix.trainer.feature_stats.data.StatsApi
import ru.bradenix.trainer.feature_stats.data.StatsRepositoryImpl
import ru.bradenix.trainer.feature_stats.data.TeamStatsApi
import ru.bradenix.trainer.feature_stats.di.StatsNetworkModule_StatsApiFactory
import ru.bradenix.trainer.feature_stats.di.StatsNetworkModule_TeamStatsApiFactory
import ru.bradenix.trainer.feature_stats.di.TrainDaysWidgetUpdaterImpl
import ru.bradenix.trainer.feature_stats.domain.StatsRepository
import ru.bradenix.trainer.feature_stats.domain.TrainDaysWidgetUpdater
import ru.bradenix.trainer.feature_stats.presentation.DefaultStatsComponent
import ru.bradenix.trainer.feature_streak.data.StreakApi
import ru.bradenix.trainer.feature_streak.data.StreakRepositoryImpl
import ru.bradenix.trainer.feature_streak.di.StreakModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_streak.domain.StreakRepository
import ru.bradenix.trainer.feature_streak.presentation.DefaultStreakComponent
import ru.bradenix.trainer.feature_taskselection.data.TasksSelectionApi
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionModule_SubjectsRepositoryFactory
import ru.bradenix.trainer.feature_taskselection.di.TasksSelectionNetworkModule_ApiFactory
import ru.bradenix.trainer.feature_taskselection.domain.TasksSelectionRepository
import ru.bradenix.trainer.feature_taskselection.presentation.DefaultTaskSelectionComponent
import ru.bradenix.trainer.feature_teams.data.TeamsApi
import ru.bradenix.trainer.feature_teams.data.TeamsRepositoryImpl
import ru.bradenix.trainer.feature_teams.di.TeamsModule_Companion_ApiFactory
import ru.bradenix.trainer.feature_teams.di.TeamsModule_Companion_DataStoreFactory
import ru.bradenix.trainer.feature_teams.presentation.DefaultTeamsComponent
import ru.bradenix.trainer.featurebookmarks.presentation.DefaultBookmarksComponent
import ru.bradenix.trainer.featureprofile.data.ProfileApi
import ru.bradenix.trainer.featureprofile.di.ProfileModule_MainRepositoryFactory
import ru.bradenix.trainer.featureprofile.di.ProfileNetworkModule_ProfileApiFactory
import ru.bradenix.trainer.featureprofile.domain.ProfileRepository
import ru.bradenix.trainer.featureprofile.presentation.DefaultProfileComponent
import ru.bradenix.trainer.featureroot.DefaultRootComponent
import ru.bradenix.trainer.featuresettings.data.SettingsDao
import ru.bradenix.trainer.featuresettings.data.SettingsDatabase
import ru.bradenix.trainer.featuresettings.di.SettingsModule_ProvideDatabaseFactory
import ru.bradenix.trainer.featuresettings.di.SettingsModule_ProvideSettingsDaoFactory
import ru.bradenix.trainer.featuresettings.di.SettingsModule_ProvideSettingsRepositoryFactory
import ru.bradenix.trainer.featuresettings.domain.SettingsRepository
import ru.bradenix.trainer.featuresubjects.data.SubjectsApi
import ru.bradenix.trainer.featuresubjects.data.SubjectsRepositoryImpl
import ru.bradenix.trainer.featuresubjects.di.SubjectsModule_Companion_ProvideSubjectsDataStoreFactory
import ru.bradenix.trainer.featuresubjects.di.SubjectsNetworkModule_SubjectsApiFactory
import ru.bradenix.trainer.featuresubjects.domain.SubjectsRepository
import ru.bradenix.trainer.featuresubjects.presentation.DefaultSubjectsComponent
import ru.bradenix.trainer.featuretrain.data.TrainApi
import ru.bradenix.trainer.featuretrain.data.TrainRepositoryImpl
import ru.bradenix.trainer.featuretrain.domain.model.TaskModel
import ru.bradenix.trainer.featuretrain.di.StreakWidgetUpdaterImpl
import ru.bradenix.trainer.featuretrain.di.TrainModule_Companion_TrainApiFactory
import ru.bradenix.trainer.featuretrain.di.TrainStoreModule_StoreFactory
import ru.bradenix.trainer.featuretrain.presentation.DefaultTrainComponent
import ru.bradenix.trainer.featureuser.data.local.StreakWidgetUpdater
import ru.bradenix.trainer.featureuser.data.local.UserDao
import ru.bradenix.trainer.featureuser.data.local.UserDatabase
import ru.bradenix.trainer.featureuser.data.remote.UserApi
import ru.bradenix.trainer.featureuser.data.repository.UserRepositoryImpl
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_ProvideDataStoreFactory
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_ProvideDatabaseFactory
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_ProvideTokenFactory
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_ProvideUserCleanerFactory
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_ProvideUserDaoFactory
import ru.bradenix.trainer.featureuser.di.UserModule_Companion_UserApiFactory
import ru.bradenix.trainer.featureuser.domain.model.User
import ru.bradenix.trainer.featureuser.domain.repository.UserRepository

/**
 * Holder for the component implementations. The private constructor means no instance of the outer
 * class is ever made, so the companion's builder() is the only entry point to the graph.
 */
class DaggerApp_HiltComponents_SingletonC private constructor() {
  companion object {
    /**
     * JvmStatic exposes builder() as a static method, so Java callers can reach it without going
     * through the Companion object.
     */
    @JvmStatic
    fun builder(): Builder = Builder()
  }

  /**
   * Collects the one module the root component needs. Setting it twice keeps the last value, and
   * build() may be called more than once, giving a separate SingletonCImpl with its own caches
   * each time.
   */
  class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() checks this field before
     * it constructs anything.
     */
    private var applicationContextModule: ApplicationContextModule? = null

    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      this.applicationContextModule = applicationContextModule
      return this
    }

    /**
     * Preconditions.checkBuilderRequirement throws if the module was never set, so a missing
     * context fails here rather than later inside a binding that needs it.
     */
    fun build(): App_HiltComponents.SingletonC {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      // The requirement check above has already thrown when the field is null, so the non-null
      // assertion only unwraps a value that is known to be present.
      return SingletonCImpl(applicationContextModule!!)
    }
  }

  /**
   * The root scope. Every binding wrapped in DoubleCheck here yields one instance for the life of
   * this object, and child components hold a reference back to it so they can share those
   * instances. applicationContextModule is internal because SwitchingProvider and
   * ActivityRetainedCImpl read the application context through it.
   */
  class SingletonCImpl(
    internal val applicationContextModule: ApplicationContextModule,
  ) : App_HiltComponents.SingletonC() {
    /**
     * Every provider field is lateinit and typed Provider<Any>. Each is assigned in one of the
     * three initialize functions, and use sites cast get() to the concrete type, so the field and
     * the SwitchingProvider id behind it must agree or the cast throws ClassCastException.
     */
    private lateinit var apiProvider: Provider<Any>

    private lateinit var apiProvider2: Provider<Any>

    private lateinit var apiProvider3: Provider<Any>

    private lateinit var authInterceptorProvider: Provider<Any>

    private lateinit var baseUrlProvider: Provider<Any>

    /**
     * Fields marked internal rather than private are read from ActivityRetainedCImpl or
     * ActivityCImpl, which are not nested inside this class and so cannot reach private members.
     * Making one of them private breaks those readers.
     */
    internal lateinit var cacheProvider: Provider<Any>

    internal lateinit var checkConnectionProvider: Provider<Any>

    private lateinit var chuckerCollectorProvider: Provider<Any>

    private lateinit var chuckerInterceptorProvider: Provider<Any>

    internal lateinit var dataStoreProvider: Provider<Any>

    /**
     * Each dataStore provider wraps a different id and so a different factory: id 39 feeds the
     * EgeTok repository, id 41 feeds the teams repository and id 43 feeds the landing repository.
     * Each one caches its own DataStore.
     */
    private lateinit var dataStoreProvider2: Provider<Any>

    private lateinit var dataStoreProvider3: Provider<Any>

    private lateinit var domainLinkHandlerImplProvider: Provider<Any>

    private lateinit var gameBaseUrlProvider: Provider<Any>

    private lateinit var gameRetrofitProvider: Provider<Any>

    private lateinit var gsonConverterFactoryProvider: Provider<Any>

    private lateinit var gsonProvider: Provider<Any>

    internal lateinit var jsonParserProvider: Provider<Any>

    private lateinit var landingRepositoryImplProvider: Provider<Any>

    internal lateinit var linkHandlerProvider: Provider<Any>

    private lateinit var loggingInterceptorProvider: Provider<Any>

    private lateinit var lruCacheProvider: Provider<Any>

    internal lateinit var mainRetrofitProvider: Provider<Any>

    private lateinit var metricsDataStoreProvider: Provider<Any>

    private lateinit var metricsImplProvider: Provider<Any>

    internal lateinit var metricsProvider: Provider<Any>

    private lateinit var minigameStatsRepositoryImplProvider: Provider<Any>

    private lateinit var mixpanelProvider: Provider<Any>

    private lateinit var objectsSaverImplProvider: Provider<Any>

    private lateinit var objectsSaverProvider: Provider<Any>

    private lateinit var okHttpClientWithAuthInterceptorProvider: Provider<Any>

    private lateinit var probnikStatsRepositoryImplProvider: Provider<Any>

    internal lateinit var provideAuthFlowProvider: Provider<Any>

    private lateinit var provideDataStoreProvider: Provider<Any>

    private lateinit var provideDatabaseProvider: Provider<Any>

    private lateinit var provideDatabaseProvider2: Provider<Any>

    private lateinit var provideSettingsDaoProvider: Provider<Any>

    private lateinit var provideSubjectsDataStoreProvider: Provider<Any>

    private lateinit var provideTokenProvider: Provider<Any>

    private lateinit var provideUserCleanerProvider: Provider<Any>

    private lateinit var provideUserDaoProvider: Provider<Any>

    internal lateinit var provideUserRepositoryProvider: Provider<Any>

    private lateinit var ratingRepositoryImplProvider: Provider<Any>

    /**
     * repoProvider caches LandingRepositoryImpl (id 42) and repoProvider2 caches
     * StreakRepositoryImpl (id 46). Both are handed to screen factories in ActivityCImpl.
     */
    internal lateinit var repoProvider: Provider<Any>

    internal lateinit var repoProvider2: Provider<Any>

    /**
     * repositoryProvider caches ProbnikStatsRepositoryImpl (id 34) and repositoryProvider2 caches
     * RatingRepositoryImpl (id 37).
     */
    internal lateinit var repositoryProvider: Provider<Any>

    internal lateinit var repositoryProvider2: Provider<Any>

    private lateinit var resourcesProvider: Provider<Any>

    private lateinit var resourcesWrapperProvider: Provider<Any>

    internal lateinit var statsRepoProvider: Provider<Any>

    private lateinit var statsRepositoryImplProvider: Provider<Any>

    private lateinit var storeProvider: Provider<Any>

    private lateinit var streakRepositoryImplProvider: Provider<Any>

    private lateinit var streakUpdaterProvider: Provider<Any>

    private lateinit var streakWidgetUpdaterImplProvider: Provider<Any>

    internal lateinit var subjectsProvider: Provider<Any>

    private lateinit var subjectsRepositoryImplProvider: Provider<Any>

    /**
     * Despite its name, this field caches the StatsRepositoryImpl built by id 0. It is what
     * repository() returns and what the subjects and stats screen factories cast to
     * StatsRepository.
     */
    internal lateinit var subjectsRepositoryProvider: Provider<Any>

    /**
     * Caches the TasksSelectionRepository from id 29. trainRepositoryImpl() and the task-selection
     * factory both read this single instance.
     */
    internal lateinit var subjectsRepositoryProvider2: Provider<Any>

    /**
     * Wraps the same SwitchingProvider 22 as subjectsProvider, but each DoubleCheck keeps its own
     * cached value, so this SubjectsRepository and the SubjectsProvider binding are two separate
     * SubjectsRepositoryImpl objects.
     */
    internal lateinit var subjectsRepositoryProvider3: Provider<Any>

    private lateinit var trainDaysWidgetUpdaterImplProvider: Provider<Any>

    private lateinit var updaterProvider: Provider<Any>

    private lateinit var userAgentInterceptorProvider: Provider<Any>

    private lateinit var userRepositoryImplProvider: Provider<Any>

    /**
     * Self-reference passed to every SwitchingProvider and child builder, so they read provider
     * fields through it when get() or build() runs.
     */
    private val singletonCImpl: SingletonCImpl = this

    /**
     * The three calls must stay in this order because initialize2 wraps
     * subjectsRepositoryImplProvider, which initialize assigns. All fields are set before the
     * constructor returns, so no get() can run against an unassigned lateinit field.
     */
    init {
      initialize(applicationContextModule)
      initialize2(applicationContextModule)
      initialize3(applicationContextModule)
    }

    /**
     * Assigns the networking, user-storage, metrics and subjects providers. No object is
     * constructed here; DoubleCheck.provider only wraps the SwitchingProvider, and construction
     * waits for the first get().
     */
    private fun initialize(applicationContextModule: ApplicationContextModule) {
      // Most lines here could run in any order, because a SwitchingProvider reads sibling fields
      // only inside get(). Order matters only where a field is passed directly into
      // DoubleCheck.provider, as with metricsImplProvider below.
      loggingInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 3))
      provideDatabaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 7))
      provideUserDaoProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 6))
      provideTokenProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 5))
      authInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 4))
      chuckerCollectorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 9))
      chuckerInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 8))
      provideAuthFlowProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 11))
      provideUserCleanerProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 12))
      metricsDataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 14))
      mixpanelProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 15))
      // The unwrapped SwitchingProvider is stored first because DoubleCheck.provider on the next
      // line takes the field's current value; swapping the two lines would read an unassigned
      // lateinit field and throw.
      metricsImplProvider = SwitchingProvider<Any>(singletonCImpl, 13)
      metricsProvider = DoubleCheck.provider(metricsImplProvider)
      userAgentInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 10))
      // The shared OkHttpClient. Its four interceptor providers are assigned in this function, but
      // since get() reads them lazily, the assignment order relative to this line does not matter.
      okHttpClientWithAuthInterceptorProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 2))
      baseUrlProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 16))
      gsonProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 18))
      gsonConverterFactoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 17))
      // The first mainRetrofitProvider.get() runs id 1, which pulls id 2 (the client, in turn
      // pulling ids 3, 4, 8 and 10 and their own dependencies), id 16 for the base URL and id 17,
      // which pulls id 18 for Gson. Later calls return the cached Retrofit.
      mainRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 1))
      gameBaseUrlProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 20))
      gameRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 19))
      checkConnectionProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 21))
      provideSubjectsDataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 23))
      // Kept unwrapped so initialize2 can build a second DoubleCheck over the same construction
      // branch for subjectsRepositoryProvider3.
      subjectsRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 22)
      subjectsProvider = DoubleCheck.provider(subjectsRepositoryImplProvider)
    }

    /**
     * Assigns widget updaters, the user, stats, settings and task-selection bindings, the link
     * handler, the probnik-stats and rating repositories, and the cache provider.
     */
    private fun initialize2(applicationContextModule: ApplicationContextModule) {
      trainDaysWidgetUpdaterImplProvider = SwitchingProvider<Any>(singletonCImpl, 24)
      updaterProvider = DoubleCheck.provider(trainDaysWidgetUpdaterImplProvider)
      provideDataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 26))
      streakWidgetUpdaterImplProvider = SwitchingProvider<Any>(singletonCImpl, 27)
      streakUpdaterProvider = DoubleCheck.provider(streakWidgetUpdaterImplProvider)
      // UserRepositoryImpl (id 25) is cached through provideUserRepositoryProvider, the binding
      // most screens and repositories share; repo() returns the same instance.
      userRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 25)
      provideUserRepositoryProvider = DoubleCheck.provider(userRepositoryImplProvider)
      // Id 0 builds StatsRepositoryImpl. It is wrapped into the oddly named
      // subjectsRepositoryProvider, not a field named after stats.
      statsRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 0)
      subjectsRepositoryProvider = DoubleCheck.provider(statsRepositoryImplProvider)
      resourcesWrapperProvider = SwitchingProvider<Any>(singletonCImpl, 28)
      resourcesProvider = DoubleCheck.provider(resourcesWrapperProvider)
      subjectsRepositoryProvider2 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 29))
      storeProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 30))
      // The settings database (id 32) and its DAO (id 31) are cached, but settingsRepository()
      // below builds a new repository around that one DAO on every call.
      provideDatabaseProvider2 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 32))
      provideSettingsDaoProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 31))
      domainLinkHandlerImplProvider = SwitchingProvider<Any>(singletonCImpl, 33)
      linkHandlerProvider = DoubleCheck.provider(domainLinkHandlerImplProvider)
      // A second cache over the subjects SwitchingProvider; see the field comment on
      // subjectsRepositoryProvider3 for why this gives a second instance.
      subjectsRepositoryProvider3 = DoubleCheck.provider(subjectsRepositoryImplProvider)
      apiProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 35))
      probnikStatsRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 34)
      repositoryProvider = DoubleCheck.provider(probnikStatsRepositoryImplProvider)
      // LruCacheProvider has no dependencies. It is cached here and handed out as CacheProvider to
      // the stats and teams screens, so both see the same cache.
      lruCacheProvider = SwitchingProvider<Any>(singletonCImpl, 36)
      cacheProvider = DoubleCheck.provider(lruCacheProvider)
      ratingRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 37)
      repositoryProvider2 = DoubleCheck.provider(ratingRepositoryImplProvider)
    }

    /**
     * Assigns the JSON parser, the remaining DataStores and APIs, and the landing, minigame-stats
     * and streak repositories.
     */
    private fun initialize3(applicationContextModule: ApplicationContextModule) {
      jsonParserProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 38))
      dataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 39))
      apiProvider2 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 40))
      dataStoreProvider2 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 41))
      dataStoreProvider3 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 43))
      landingRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 42)
      repoProvider = DoubleCheck.provider(landingRepositoryImplProvider)
      // ObjectsSaverImpl (id 45) needs jsonParserProvider, assigned at the top of this function,
      // but only when get() runs, so the order here is not required for correctness.
      objectsSaverImplProvider = SwitchingProvider<Any>(singletonCImpl, 45)
      objectsSaverProvider = DoubleCheck.provider(objectsSaverImplProvider)
      minigameStatsRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 44)
      statsRepoProvider = DoubleCheck.provider(minigameStatsRepositoryImplProvider)
      apiProvider3 = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl, 47))
      streakRepositoryImplProvider = SwitchingProvider<Any>(singletonCImpl, 46)
      repoProvider2 = DoubleCheck.provider(streakRepositoryImplProvider)
    }

    /**
     * Not cached: each call asks the factory again with the cached main Retrofit. It is used only
     * inside id 37, which is itself cached, so in practice it runs once per component.
     */
    private fun ratingApi(): RatingApi =
        RatingNetworkModule_ApiFactory.api(mainRetrofitProvider.get() as Retrofit)

    /**
     * A new SettingsRepository comes back on every call; only the underlying DAO is shared. Screen
     * factories call this once per invoke, so each screen gets its own repository object.
     */
    internal fun settingsRepository(): SettingsRepository =
        SettingsModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(provideSettingsDaoProvider.get() as SettingsDao)

    /**
     * Like ratingApi, these API helpers are not cached and read the shared Retrofit on each call.
     * They are used by cached repository branches, so each runs once per construction.
     */
    private fun statsApi(): StatsApi =
        StatsNetworkModule_StatsApiFactory.statsApi(mainRetrofitProvider.get() as Retrofit)

    private fun subjectsApi(): SubjectsApi =
        SubjectsNetworkModule_SubjectsApiFactory.subjectsApi(mainRetrofitProvider.get() as Retrofit)

    private fun tasksSelectionApi(): TasksSelectionApi =
        TasksSelectionNetworkModule_ApiFactory.api(mainRetrofitProvider.get() as Retrofit)

    /**
     * Unlike ratingApi, this reads gameRetrofitProvider, so team rating requests go to the game
     * base URL while using the same OkHttpClient and converter.
     */
    private fun teamRatingApi(): TeamRatingApi =
        RatingNetworkModule_Api2Factory.api2(gameRetrofitProvider.get() as Retrofit)

    private fun teamStatsApi(): TeamStatsApi =
        StatsNetworkModule_TeamStatsApiFactory.teamStatsApi(gameRetrofitProvider.get() as Retrofit)

    /**
     * Builds a new TeamsRepositoryImpl on each call, wiring the game-Retrofit API (id 40), the
     * connection checker, the shared user repository and the teams DataStore (id 41). The teams
     * screen factory calls it once per invoke.
     */
    internal fun teamsRepositoryImpl(): TeamsRepositoryImpl {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
      // checkNotNullFromComponent throws if the module returns a null context, so a missing
      // context fails here with a clear error instead of inside the repository.
      Preconditions.checkNotNullFromComponent(context)
      val api = apiProvider2.get() as TeamsApi
      val checker = checkConnectionProvider.get() as ConnectionChecker
      val repository = provideUserRepositoryProvider.get() as UserRepository
      val dataStore = dataStoreProvider2.get() as DataStore<Preferences>
      return TeamsRepositoryImpl(context, api, checker, repository, dataStore)
    }

    private fun trainApi(): TrainApi =
        TrainModule_Companion_TrainApiFactory.trainApi(mainRetrofitProvider.get() as Retrofit)

    /**
     * Not cached: the train screen factory (id 1) and the bookmarks factory (id 16) each get their
     * own TrainRepositoryImpl, though the checker, resources wrapper, user and task-selection
     * repositories, metrics and DataStore inside it are shared singletons.
     */
    internal fun trainRepositoryImpl(): TrainRepositoryImpl {
      val api = trainApi()
      val checker = checkConnectionProvider.get() as ConnectionChecker
      val wrapper = resourcesProvider.get() as IResourcesWrapper
      val repository = provideUserRepositoryProvider.get() as UserRepository
      val tasksSelectionRepository = subjectsRepositoryProvider2.get() as TasksSelectionRepository
      val metrics = metricsProvider.get() as Metrics
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
      Preconditions.checkNotNullFromComponent(context)
      // storeProvider caches the DataStore from TrainStoreModule (id 30), so all
      // TrainRepositoryImpl instances share one store even though the repository itself is rebuilt
      // per call.
      val store = storeProvider.get() as DataStore<Preferences>
      return TrainRepositoryImpl(api, checker, wrapper, repository, tasksSelectionRepository, metrics, context, store)
    }

    private fun userApi(): UserApi =
        UserModule_Companion_UserApiFactory.userApi(mainRetrofitProvider.get() as Retrofit)

    /**
     * An empty set means no binding contributes a value to this Boolean set, so the lookup that
     * reads it finds no entries.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
      return ImmutableSet.of()
    }

    /**
     * Entry point returning the shared UserRepositoryImpl; a caller gets the same object that
     * every screen factory receives.
     */
    override fun repo(): UserRepository {
      return provideUserRepositoryProvider.get() as UserRepository
    }

    /**
     * Returns the cached StatsRepositoryImpl from id 0 through subjectsRepositoryProvider.
     */
    override fun repository(): StatsRepository {
      return subjectsRepositoryProvider.get() as StatsRepository
    }

    /**
     * Each call returns a new builder, so each activity-retained component it builds is separate,
     * while all of them share this singleton's caches.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
      return ActivityRetainedCBuilder(singletonCImpl)
    }

    /**
     * Services get a component through this builder; ServiceCImpl declares no bindings of its own.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
      return ServiceCBuilder(singletonCImpl)
    }

    /**
     * App has no members to inject through this component, so the body is empty.
     */
    override fun injectApp(app: App) {
    }

    /**
     * One class stands in for every singleton binding: the id chosen at construction decides which
     * object get() builds. Instances do no caching themselves, so each get() constructs anew
     * unless a DoubleCheck wraps the instance.
     */
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val id: Int,
    ) : Provider<T> {
      // Creates the binding registered under this provider's id.
      override fun get(): T {
        // Ids run from 0 to 47, and any other id throws AssertionError. The casts to T are
        // unchecked, so a mismatch between an id and the field that wraps it only shows up as
        // ClassCastException at the reader's cast.
        return when (id) {
          // StatsRepositoryImpl needs two APIs on different Retrofits: statsApi uses the main one
          // and teamStatsApi the game one. It also takes the subjects provider, the train-days
          // widget updater and the user repository, each from its cache.
          0 -> {
            val api = singletonCImpl.statsApi()
            val teamApi = singletonCImpl.teamStatsApi()
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            val provider = singletonCImpl.subjectsProvider.get() as SubjectsProvider
            val updater = singletonCImpl.updaterProvider.get() as TrainDaysWidgetUpdater
            val repository = singletonCImpl.provideUserRepositoryProvider.get() as UserRepository
            StatsRepositoryImpl(api, teamApi, checker, provider, updater, repository) as T
          }

          // Both Retrofit instances (ids 1 and 19) share the one cached OkHttpClient and converter
          // factory and differ only in base URL, which comes from id 16 here.
          1 -> RetrofitModule_MainRetrofitFactory.mainRetrofit(
              singletonCImpl.okHttpClientWithAuthInterceptorProvider.get() as OkHttpClient,
              singletonCImpl.baseUrlProvider.get() as String,
              singletonCImpl.gsonConverterFactoryProvider.get() as GsonConverterFactory) as T

          // The client is built from four cached interceptors: logging (id 3), auth (id 4),
          // Chucker (id 8) and user-agent (id 10), so the first request setup triggers all four
          // branches.
          2 -> OkHttpModule_OkHttpClientWithAuthInterceptorFactory.okHttpClientWithAuthInterceptor(
              singletonCImpl.loggingInterceptorProvider.get() as HttpLoggingInterceptor,
              singletonCImpl.authInterceptorProvider.get() as AuthInterceptor,
              singletonCImpl.chuckerInterceptorProvider.get() as ChuckerInterceptor,
              singletonCImpl.userAgentInterceptorProvider.get() as UserAgentInterceptor) as T

          3 -> OkHttpModule_LoggingInterceptorFactory.loggingInterceptor() as T

          // The auth interceptor receives the token binding typed as a function () -> String?, not
          // a fixed string, built by id 5 from the user DAO.
          4 -> OkHttpModule_AuthInterceptorFactory.authInterceptor(
              singletonCImpl.provideTokenProvider.get() as () -> String?) as T

          // The token function is derived from the UserDao of id 6, which sits on the UserDatabase
          // of id 7; the chain is token, then DAO, then database.
          5 -> UserModule_Companion_ProvideTokenFactory.provideToken(
              singletonCImpl.provideUserDaoProvider.get() as UserDao) as T

          6 -> UserModule_Companion_ProvideUserDaoFactory.provideUserDao(
              singletonCImpl.provideDatabaseProvider.get() as UserDatabase) as T

          // The user database needs only the application context. It is cached through
          // provideDatabaseProvider, so the DAO, token and cleaner all share one database.
          7 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            UserModule_Companion_ProvideDatabaseFactory.provideDatabase(context) as T
          }

          // The Chucker interceptor takes both the context and the cached collector from id 9, so
          // the collector is created first on the first get().
          8 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            OkHttpModule_ChuckerInterceptorFactory.chuckerInterceptor(context,
                singletonCImpl.chuckerCollectorProvider.get() as ChuckerCollector) as T
          }

          9 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            OkHttpModule_ChuckerCollectorFactory.chuckerCollector(context) as T
          }

          // The user-agent interceptor depends on the auth event flow (id 11), the user-cleaner
          // function (id 12) and Metrics (id 13). Metrics in turn pulls its DataStore (id 14) and
          // the Mixpanel instance (id 15).
          10 -> OkHttpModule_UserAgentInterceptorFactory.userAgentInterceptor(
              singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
              singletonCImpl.provideUserCleanerProvider.get() as () -> Unit,
              singletonCImpl.metricsProvider.get() as Metrics) as T

          11 -> OkHttpModule_ProvideAuthFlowFactory.provideAuthFlow() as T

          // The cleaner is built from the same cached UserDao as the token function, so both act
          // on one database.
          12 -> UserModule_Companion_ProvideUserCleanerFactory.provideUserCleaner(
              singletonCImpl.provideUserDaoProvider.get() as UserDao) as T

          // MetricsImpl combines its own DataStore with the Mixpanel client; metricsProvider
          // caches it, so every Metrics reader shares one object.
          13 -> {
            val dataStore = singletonCImpl.metricsDataStoreProvider.get() as DataStore<Preferences>
            val mixpanel = singletonCImpl.mixpanelProvider.get() as MixpanelAPI
            MetricsImpl(dataStore, mixpanel) as T
          }

          14 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            CoreDataModule_Companion_MetricsDataStoreFactory.metricsDataStore(context) as T
          }

          15 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            NetworkModule_MixpanelFactory.mixpanel(context) as T
          }

          // The base URL comes from a RetrofitModule factory with no inputs and is cached as a
          // String; id 20 does the same for the game base URL.
          16 -> RetrofitModule_BaseUrlFactory.baseUrl() as T

          17 -> GsonModule_GsonConverterFactoryFactory.gsonConverterFactory(
              singletonCImpl.gsonProvider.get() as Gson) as T

          18 -> GsonModule_GsonFactory.gson() as T

          19 -> RetrofitModule_GameRetrofitFactory.gameRetrofit(
              singletonCImpl.okHttpClientWithAuthInterceptorProvider.get() as OkHttpClient,
              singletonCImpl.gameBaseUrlProvider.get() as String,
              singletonCImpl.gsonConverterFactoryProvider.get() as GsonConverterFactory) as T

          20 -> RetrofitModule_GameBaseUrlFactory.gameBaseUrl() as T

          // The connection checker needs only the context. Almost every repository branch here
          // reads this one cached instance.
          21 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            NetworkModule_CheckConnectionFactory.checkConnection(context) as T
          }

          // SubjectsRepositoryImpl takes the subjects API from the main Retrofit, the connection
          // checker and its own DataStore from id 23. The branch is reached through two separate
          // DoubleCheck wrappers.
          22 -> {
            val api = singletonCImpl.subjectsApi()
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            val dataStore = singletonCImpl.provideSubjectsDataStoreProvider.get() as DataStore<Preferences>
            SubjectsRepositoryImpl(api, checker, dataStore) as T
          }

          23 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            SubjectsModule_Companion_ProvideSubjectsDataStoreFactory.provideSubjectsDataStore(context) as T
          }

          // Ids 24 and 27 build widget updaters from the context alone. Id 24 is handed to
          // StatsRepositoryImpl and id 27 to UserRepositoryImpl, each through its cached wrapper.
          24 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            TrainDaysWidgetUpdaterImpl(context) as T
          }

          // UserRepositoryImpl pulls the user API from the main Retrofit, whose client depends on
          // the user DAO and Metrics but not on this repository, so building it does not ask for
          // itself.
          25 -> {
            val api = singletonCImpl.userApi()
            val dao = singletonCImpl.provideUserDaoProvider.get() as UserDao
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            val dataStore = singletonCImpl.provideDataStoreProvider.get() as DataStore<Preferences>
            val updater = singletonCImpl.streakUpdaterProvider.get() as StreakWidgetUpdater
            val metrics = singletonCImpl.metricsProvider.get() as Metrics
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            UserRepositoryImpl(api, dao, checker, dataStore, updater, metrics, context) as T
          }

          26 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            UserModule_Companion_ProvideDataStoreFactory.provideDataStore(context) as T
          }

          27 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            StreakWidgetUpdaterImpl(context) as T
          }

          28 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            ResourcesWrapper(context) as T
          }

          // The task-selection repository comes from TasksSelectionModule with an API on the main
          // Retrofit and the shared connection checker.
          29 -> TasksSelectionModule_SubjectsRepositoryFactory.subjectsRepository(singletonCImpl.tasksSelectionApi(),
              singletonCImpl.checkConnectionProvider.get() as ConnectionChecker) as T

          30 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            TrainStoreModule_StoreFactory.store(context) as T
          }

          // The settings DAO reads the settings database of id 32, which is cached separately, so
          // every DAO request shares one database.
          31 -> SettingsModule_ProvideSettingsDaoFactory.provideSettingsDao(
              singletonCImpl.provideDatabaseProvider2.get() as SettingsDatabase) as T

          32 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            SettingsModule_ProvideDatabaseFactory.provideDatabase(context) as T
          }

          33 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            DomainLinkHandlerImpl(context) as T
          }

          // ProbnikStatsRepositoryImpl reads its API through apiProvider (id 35), which caches the
          // API object, unlike the per-call API helpers above.
          34 -> {
            val repository = singletonCImpl.provideUserRepositoryProvider.get() as UserRepository
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            val api = singletonCImpl.apiProvider.get() as ProbnikStatsApi
            ProbnikStatsRepositoryImpl(repository, checker, api) as T
          }

          35 -> ProbnikStatsModule_Companion_ApiFactory.api(
              singletonCImpl.mainRetrofitProvider.get() as Retrofit) as T

          // A plain constructor with no dependencies; the cacheProvider wrapper makes it a single
          // shared cache.
          36 -> LruCacheProvider() as T

          37 -> {
            val api = singletonCImpl.ratingApi()
            val teamApi = singletonCImpl.teamRatingApi()
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            RatingRepositoryImpl(api, teamApi, checker) as T
          }

          // The JSON parser wraps the cached Gson from id 18, so it and the Retrofit converter use
          // the same Gson instance.
          38 -> GsonModule_JsonParserFactory.jsonParser(singletonCImpl.gsonProvider.get() as Gson) as T

          39 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            DataStoreModule.dataStore(context) as T
          }

          // The teams API uses the game Retrofit, and apiProvider2 caches it for
          // teamsRepositoryImpl().
          40 -> TeamsModule_Companion_ApiFactory.api(singletonCImpl.gameRetrofitProvider.get() as Retrofit) as T

          41 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            TeamsModule_Companion_DataStoreFactory.dataStore(context) as T
          }

          // LandingRepositoryImpl receives the SubjectsRepository from subjectsRepositoryProvider3
          // and the landing DataStore from id 43.
          42 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            val repository = singletonCImpl.subjectsRepositoryProvider3.get() as SubjectsRepository
            val dataStore = singletonCImpl.dataStoreProvider3.get() as DataStore<Preferences>
            LandingRepositoryImpl(context, repository, dataStore) as T
          }

          43 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            DataStoreModule_DataStoreFactory.dataStore(context) as T
          }

          // MinigameStatsRepositoryImpl persists through ObjectsSaver (id 45), which needs the
          // context and the JSON parser of id 38.
          44 -> {
            val saver = singletonCImpl.objectsSaverProvider.get() as ObjectsSaver
            MinigameStatsRepositoryImpl(saver) as T
          }

          45 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
            Preconditions.checkNotNullFromComponent(context)
            val parser = singletonCImpl.jsonParserProvider.get() as JsonParser
            ObjectsSaverImpl(context, parser) as T
          }

          // StreakRepositoryImpl takes the streak API cached by apiProvider3 (id 47) on the main
          // Retrofit, plus the connection checker.
          46 -> {
            val api = singletonCImpl.apiProvider3.get() as StreakApi
            val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
            StreakRepositoryImpl(api, checker) as T
          }

          47 -> StreakModule_Companion_ApiFactory.api(singletonCImpl.mainRetrofitProvider.get() as Retrofit) as T

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * A service-scoped component with no bindings of its own; it keeps a reference to the singleton
   * component.
   */
  class ServiceCImpl(
    private val singletonCImpl: SingletonCImpl,
    service: Service,
  ) : App_HiltComponents.ServiceC() {
    private val serviceCImpl: ServiceCImpl = this
  }

  /**
   * Lives for one activity-retained scope and adds the retained lifecycle binding. The EgeTok
   * repositories built here are not cached, so each call makes a new one from singleton-cached
   * parts.
   */
  class ActivityRetainedCImpl(
    private val singletonCImpl: SingletonCImpl,
    savedStateHandleHolder: SavedStateHandleHolder,
  ) : App_HiltComponents.ActivityRetainedC() {
    /**
     * The only cached binding in this scope: the retained lifecycle from SwitchingProvider id 0.
     */
    private lateinit var provideActivityRetainedLifecycleProvider: Provider<Any>

    private val activityRetainedCImpl: ActivityRetainedCImpl = this

    init {
      initialize(savedStateHandleHolder)
    }

    /**
     * Builds the EgeTok account API from the main Retrofit on every call, so each account
     * repository gets its own API object.
     */
    private fun egeTokAccountApi(): EgeTokAccountApi =
        EgeTokAccountModule_Companion_ApiFactory.api(singletonCImpl.mainRetrofitProvider.get() as Retrofit)

    /**
     * Returns a new repository on every call. It is used directly by the account screen factory
     * and also inside egeTokRepositoryImpl.
     */
    internal fun egeTokAccountRepositoryImpl(): EgeTokAccountRepositoryImpl =
        EgeTokAccountRepositoryImpl(singletonCImpl.checkConnectionProvider.get() as ConnectionChecker,
            egeTokAccountApi())

    /**
     * Calls Retrofit.create directly instead of going through a module factory, so a new service
     * proxy is built for each repository.
     */
    private fun egeTokApi(): EgeTokApi {
      val retrofit = singletonCImpl.mainRetrofitProvider.get() as Retrofit
      return retrofit.create(EgeTokApi::class.java)
    }

    /**
     * Each call assembles a new EgeTokRepositoryImpl. The subjects repository, JSON parser, EgeTok
     * DataStore (id 39) and connection checker come from singleton caches, while the API and
     * account repository are new.
     */
    internal fun egeTokRepositoryImpl(): EgeTokRepositoryImpl {
      val api = egeTokApi()
      val checker = singletonCImpl.checkConnectionProvider.get() as ConnectionChecker
      val repository = singletonCImpl.subjectsRepositoryProvider3.get() as SubjectsRepository
      val parser = singletonCImpl.jsonParserProvider.get() as JsonParser
      val dataStore = singletonCImpl.dataStoreProvider.get() as DataStore<Preferences>
      // A fresh account repository is nested in each EgeTok repository, separate from the one the
      // account screen factory builds.
      val accountRepository = egeTokAccountRepositoryImpl()
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
      Preconditions.checkNotNullFromComponent(context)
      return EgeTokRepositoryImpl(api, checker, repository, parser, dataStore, accountRepository, context)
    }

    /**
     * Wrapping with DoubleCheck makes the lifecycle one instance per ActivityRetainedCImpl, so
     * every activity component made from this scope sees the same lifecycle.
     */
    private fun initialize(savedStateHandleHolder: SavedStateHandleHolder) {
      provideActivityRetainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider<Any>(singletonCImpl,
          activityRetainedCImpl, 0))
    }

    /**
     * Activity components built here share this retained component, so its lifecycle outlives any
     * one ActivityCImpl.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder {
      return ActivityCBuilder(singletonCImpl, activityRetainedCImpl)
    }

    /**
     * Returns the cached RetainedLifecycleImpl; repeated calls within this scope get the same
     * object.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
      return provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle
    }

    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val id: Int,
    ) : Provider<T> {
      /**
       * Only id 0 is valid in this scope; any other id throws AssertionError, so adding a binding
       * here means adding a branch.
       */
      override fun get(): T {
        if (id != 0) {
          throw AssertionError(id)
        }
        return RetainedLifecycleImpl() as T
      }
    }
  }

  /**
   * Holds a SavedStateHandle and lifecycle for a view model scope, but registers no view models:
   * both maps it returns are empty.
   */
  class ViewModelCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    savedStateHandle: SavedStateHandle,
    viewModelLifecycle: ViewModelLifecycle,
  ) : App_HiltComponents.ViewModelC() {
    private val viewModelCImpl: ViewModelCImpl = this

    /**
     * The empty assisted map means no view model here is created with assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> {
      return ImmutableMap.of()
    }

    /**
     * With an empty map no view model class is bound here, so the Hilt factory has nothing to hand
     * out from this component.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> {
      return ImmutableMap.of()
    }
  }

  /**
   * One per activity. It caches eighteen screen factories and uses them to inject the root factory
   * into AppActivity; profile data is built here because only the profile screen needs it.
   */
  class ActivityCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    activity: Activity,
  ) : App_HiltComponents.ActivityC() {
    /**
     * Field names and ids are offset: factoryProvider uses id 1 and factoryProviderN uses id N for
     * 2 through 17, while factoryProvider18 uses id 0, the root factory.
     */
    private lateinit var factoryProvider: Provider<Any>

    private lateinit var factoryProvider10: Provider<Any>

    private lateinit var factoryProvider11: Provider<Any>

    private lateinit var factoryProvider12: Provider<Any>

    private lateinit var factoryProvider13: Provider<Any>

    private lateinit var factoryProvider14: Provider<Any>

    private lateinit var factoryProvider15: Provider<Any>

    private lateinit var factoryProvider16: Provider<Any>

    private lateinit var factoryProvider17: Provider<Any>

    private lateinit var factoryProvider18: Provider<Any>

    private lateinit var factoryProvider2: Provider<Any>

    private lateinit var factoryProvider3: Provider<Any>

    private lateinit var factoryProvider4: Provider<Any>

    private lateinit var factoryProvider5: Provider<Any>

    private lateinit var factoryProvider6: Provider<Any>

    private lateinit var factoryProvider7: Provider<Any>

    private lateinit var factoryProvider8: Provider<Any>

    private lateinit var factoryProvider9: Provider<Any>

    /**
     * Self-reference passed into each SwitchingProvider, so the root factory can read the other
     * factory fields at invoke time.
     */
    private val activityCImpl: ActivityCImpl = this

    init {
      initialize(activity)
    }

    /**
     * Each SingleCheck caches the first factory object without locking, so within one
     * ActivityCImpl every get() returns the same factory. Nothing is created until get() is
     * called.
     */
    private fun initialize(activity: Activity) {
      factoryProvider = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 1))
      factoryProvider2 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 2))
      factoryProvider3 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 3))
      factoryProvider4 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 4))
      factoryProvider5 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 5))
      factoryProvider6 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 6))
      factoryProvider7 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 7))
      factoryProvider8 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 8))
      factoryProvider9 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 9))
      factoryProvider10 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 10))
      factoryProvider11 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 11))
      factoryProvider12 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 12))
      factoryProvider13 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 13))
      factoryProvider14 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 14))
      factoryProvider15 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 15))
      factoryProvider16 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 16))
      factoryProvider17 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 17))
      // Id 0 is the root factory. It is assigned last, but because the other factories are read
      // inside invoke, the order of these lines is not required.
      factoryProvider18 = SingleCheck.provider(SwitchingProvider<Any>(singletonCImpl, activityRetainedCImpl,
          activityCImpl, 0))
    }

    /**
     * Sets AppActivity's root factory from factoryProvider18; a cast mismatch on that field would
     * fail here during activity injection.
     */
    private fun injectAppActivity2(activity: AppActivity): AppActivity {
      AppActivity_MembersInjector.injectRootFactory(activity,
          factoryProvider18.get() as DefaultRootComponent.Factory)
      return activity
    }

    /**
     * A new profile API proxy per call on the main Retrofit, used only by profileRepository().
     */
    private fun profileApi(): ProfileApi =
        ProfileNetworkModule_ProfileApiFactory.profileApi(singletonCImpl.mainRetrofitProvider.get() as Retrofit)

    /**
     * Builds a new profile repository on every call, combining a fresh API with the shared user
     * repository and connection checker; the profile screen factory calls it once per invoke.
     */
    private fun profileRepository(): ProfileRepository =
        ProfileModule_MainRepositoryFactory.mainRepository(profileApi(),
            singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
            singletonCImpl.checkConnectionProvider.get() as ConnectionChecker)

    /**
     * Fragment components share this activity's cached factories and the singleton's bindings.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder {
      return FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * A new InternalFactoryFactory is built on each call from an empty key map and a fresh
     * ViewModelCBuilder, so no view model keys are registered.
     */
    override fun getHiltInternalFactoryFactory(): InternalFactoryFactory {
      val map = ImmutableMap.of<Class<*>, Boolean>()
      val builder = ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, builder)
    }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
      return ViewModelCBuilder(singletonCImpl, activityRetainedCImpl)
    }

    /**
     * Matches the empty map above; no view model class is known to this activity component.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
      return ImmutableMap.of()
    }

    /**
     * Activity injection goes through the private helper so the cast and member assignment stay in
     * one place.
     */
    override fun injectAppActivity(activity: AppActivity) {
      injectAppActivity2(activity)
    }

    /**
     * Views attached to this activity get a component built from the same singleton, retained and
     * activity components.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder {
      return ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }

    /**
     * Builds screen factories for ids 0 to 17. Each branch returns an anonymous factory that
     * captures this activity component; dependencies are resolved only when invoke runs, so every
     * invoke reads the caches afresh.
     */
    class SwitchingProvider<T>(
      private val singletonCImpl: SingletonCImpl,
      private val activityRetainedCImpl: ActivityRetainedCImpl,
      private val activityCImpl: ActivityCImpl,
      private val id: Int,
    ) : Provider<T> {
      override fun get(): T {
        return when (id) {
          // Each invoke builds a new DefaultRootComponent. It pulls the seventeen cached child
          // factories plus shared singletons, with a new SettingsRepository from
          // settingsRepository() per call.
          0 -> object : DefaultRootComponent.Factory {
            override fun invoke(componentContext: ComponentContext): DefaultRootComponent {
              return DefaultRootComponent(componentContext,
                  activityCImpl.factoryProvider.get() as DefaultTrainComponent.Factory,
                  activityCImpl.factoryProvider2.get() as DefaultSubjectsComponent.Factory,
                  activityCImpl.factoryProvider3.get() as DefaultStatsComponent.Factory,
                  activityCImpl.factoryProvider4.get() as DefaultProfileComponent.Factory,
                  activityCImpl.factoryProvider5.get() as DefaultRatingComponent.Factory,
                  activityCImpl.factoryProvider6.get() as DefaultTaskSelectionComponent.Factory,
                  activityCImpl.factoryProvider7.get() as DefaultOnboardingComponent.Factory,
                  activityCImpl.factoryProvider8.get() as EgeTokComponentFactory,
                  activityCImpl.factoryProvider9.get() as DefaultEgeTokAccountComponent.Factory,
                  activityCImpl.factoryProvider10.get() as DefaultTeamsComponent.Factory,
                  activityCImpl.factoryProvider11.get() as DefaultLandingComponent.Factory,
                  activityCImpl.factoryProvider12.get() as DefaultMinigamesComponent.Factory,
                  activityCImpl.factoryProvider13.get() as DefaultProbnikStatsComponent.Factory,
                  activityCImpl.factoryProvider14.get() as DefaultPremiumPaywallComponent.Factory,
                  activityCImpl.factoryProvider15.get() as DefaultStreakComponent.Factory,
                  activityCImpl.factoryProvider16.get() as DefaultBookmarksComponent.Factory,
                  activityCImpl.factoryProvider17.get() as DefaultAboutSchoolComponent.Factory,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.settingsRepository(),
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.linkHandlerProvider.get() as DomainLinkHandler)
            }
          } as T

          // Caller arguments pass through in order. Each invoke also builds a new
          // TrainRepositoryImpl and SettingsRepository, while the user repository, auth flow,
          // metrics and link handler are shared singletons.
          1 -> object : DefaultTrainComponent.Factory {
            override fun invoke(componentContext: ComponentContext, taskSelectionParams: TaskSelectionParams,
                goBack: () -> Unit, onOpenEgeTok: (TaskModel, Int) -> Unit,
                onOpenPremiumPayWall: (MetricsWay, MetricsPage) -> Unit,
                onOpenAboutSchool: () -> Unit): DefaultTrainComponent {
              return DefaultTrainComponent(componentContext, taskSelectionParams, goBack, onOpenEgeTok,
                  onOpenPremiumPayWall, onOpenAboutSchool,
                  singletonCImpl.trainRepositoryImpl(),
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.settingsRepository(),
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.linkHandlerProvider.get() as DomainLinkHandler)
            }
          } as T

          // The twelve caller arguments pass straight through. The component then gets a new
          // SettingsRepository, the shared SubjectsRepository from subjectsRepositoryProvider3 and
          // the StatsRepository cached in subjectsRepositoryProvider.
          2 -> object : DefaultSubjectsComponent.Factory {
            override fun invoke(componentContext: ComponentContext, isAuthLoading: Value<Boolean>,
                onOpenStats: () -> Unit, onOpenProfile: () -> Unit, openTasksSelection: (SubjectModel) -> Unit,
                onOpenTrainByWave: (SubjectModel) -> Unit, onNavigateToEgeTok: () -> Unit,
                onNavigateToLanding: () -> Unit, onNavigateToMinigames: () -> Unit,
                onOpenStrikeDetails: () -> Unit, onOpenAboutSchool: () -> Unit,
                openSubjectsScaffoldFlow: Flow<Unit>): DefaultSubjectsComponent {
              return DefaultSubjectsComponent(componentContext, isAuthLoading, onOpenStats, onOpenProfile,
                  openTasksSelection, onOpenTrainByWave, onNavigateToEgeTok, onNavigateToLanding,
                  onNavigateToMinigames, onOpenStrikeDetails, onOpenAboutSchool, openSubjectsScaffoldFlow,
                  singletonCImpl.settingsRepository(),
                  singletonCImpl.subjectsRepositoryProvider3.get() as SubjectsRepository,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.subjectsRepositoryProvider.get() as StatsRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics)
            }
          } as T

          // Seventeen caller arguments pass through unchanged, followed by the stats,
          // probnik-stats and user repositories, the auth flow, the shared LRU cache and metrics.
          3 -> object : DefaultStatsComponent.Factory {
            override fun invoke(componentContext: ComponentContext, popBack: () -> Unit,
                openRating: (Boolean) -> Unit, userId: Int?, teamId: Int?, teamStats: Pair<Int, Int>?,
                onOpenTok: () -> Unit, startTraining: (Boolean) -> Unit, onOpenMiniGames: () -> Unit,
                onOpenLanding: () -> Unit, startQuickTraining: (Int, Int) -> Unit, openProfile: () -> Unit,
                openProbnikStats: () -> Unit, openLearningGroups: () -> Unit, onStreakClick: () -> Unit,
                isStandalone: Boolean, openSelfStats: () -> Unit): DefaultStatsComponent {
              return DefaultStatsComponent(componentContext, popBack, openRating, userId, teamId, teamStats,
                  onOpenTok, startTraining, onOpenMiniGames, onOpenLanding, startQuickTraining, openProfile,
                  openProbnikStats, openLearningGroups, onStreakClick, isStandalone, openSelfStats,
                  singletonCImpl.subjectsRepositoryProvider.get() as StatsRepository,
                  singletonCImpl.repositoryProvider.get() as ProbnikStatsRepository,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.cacheProvider.get() as CacheProvider,
                  singletonCImpl.metricsProvider.get() as Metrics)
            }
          } as T

          // The profile repository is built by ActivityCImpl, so it is new on each invoke;
          // settings is also new, while user repository and auth flow are shared.
          4 -> object : DefaultProfileComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onGoBack: () -> Unit,
                onOpenBookmarks: () -> Unit, onOpenPremiumPaywall: () -> Unit): DefaultProfileComponent {
              return DefaultProfileComponent(componentContext, onGoBack, onOpenBookmarks, onOpenPremiumPaywall,
                  activityCImpl.profileRepository(),
                  singletonCImpl.settingsRepository(),
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow)
            }
          } as T

          // isForTeams is passed through unchanged; the rating repository is the singleton from
          // repositoryProvider2, so all rating screens share its cached instance.
          5 -> object : DefaultRatingComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onGoBack: () -> Unit,
                isForTeams: Boolean): DefaultRatingComponent {
              return DefaultRatingComponent(componentContext, onGoBack, isForTeams,
                  singletonCImpl.repositoryProvider2.get() as RatingRepository,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow)
            }
          } as T

          // Uses the same cached TasksSelectionRepository as TrainRepositoryImpl, so both see one
          // instance.
          6 -> object : DefaultTaskSelectionComponent.Factory {
            override fun invoke(componentContext: ComponentContext, selectedSubject: SubjectModel,
                onSubjectSelected: (TaskSelectionParams) -> Unit, onGoBack: () -> Unit, initialPage: Int,
                onOpenMinigames: (Slug?, String?) -> Unit, onOpenBookmarks: (Slug) -> Unit,
                onOpenProbnikStats: (Slug) -> Unit): DefaultTaskSelectionComponent {
              return DefaultTaskSelectionComponent(componentContext, selectedSubject, onSubjectSelected, onGoBack,
                  initialPage, onOpenMinigames, onOpenBookmarks, onOpenProbnikStats,
                  singletonCImpl.subjectsRepositoryProvider2.get() as TasksSelectionRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.metricsProvider.get() as Metrics)
            }
          } as T

          // The only factory that adds no injected dependencies; it forwards only the context and
          // the finish callback.
          7 -> object : DefaultOnboardingComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onFinish: () -> Unit): DefaultOnboardingComponent {
              return DefaultOnboardingComponent(componentContext, onFinish)
            }
          } as T

          // Each invoke builds a new EgeTokRepositoryImpl through the activity-retained component,
          // and with it a new nested account repository.
          8 -> object : EgeTokComponentFactory {
            override fun invoke(componentContext: ComponentContext, firstAction: () -> Unit,
                secondAction: () -> Unit, firstValue: Int?, secondValue: Int?, callback: (Int) -> Unit,
                thirdAction: () -> Unit, fourthAction: () -> Unit, fifthAction: () -> Unit, thirdValue: Int?,
                fourthValue: Int?, params: StateFlow<Nullable<User>>): DefaultEgeTokComponent {
              // The arguments are reordered: thirdAction, fourthAction and fifthAction come before
              // firstValue and secondValue here, unlike in the factory signature. Keep this mapping
              // whenever either signature changes.
              return DefaultEgeTokComponent(componentContext, firstAction, secondAction, thirdAction,
                  fourthAction, fifthAction, firstValue, secondValue, callback, thirdValue, fourthValue, params,
                  activityRetainedCImpl.egeTokRepositoryImpl(),
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository)
            }
          } as T

          // The account repository is new per invoke and separate from any EgeTok repository's
          // nested one, so the two do not share state held in the repository object.
          9 -> object : DefaultEgeTokAccountComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onGoBack: () -> Unit, accountId: Int,
                onOpenEgeTok: (Int, Int) -> Unit, user: StateFlow<Nullable<*>>): DefaultEgeTokAccountComponent {
              return DefaultEgeTokAccountComponent(componentContext, onGoBack, accountId, onOpenEgeTok, user,
                  activityRetainedCImpl.egeTokAccountRepositoryImpl(),
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow)
            }
          } as T

          // The teams repository is rebuilt per invoke by teamsRepositoryImpl(), while the auth
          // flow, LRU cache and metrics come from singleton caches.
          10 -> object : DefaultTeamsComponent.Factory {
            override fun invoke(componentContext: ComponentContext, user: Value<Nullable<UserInfoModel>>,
                onOpenRating: () -> Unit, onOpenStats: (Int?, Pair<Int, Int>?, Int?) -> Unit,
                onBack: () -> Unit): DefaultTeamsComponent {
              return DefaultTeamsComponent(componentContext, user, onOpenRating, onOpenStats, onBack,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.teamsRepositoryImpl(),
                  singletonCImpl.cacheProvider.get() as CacheProvider,
                  singletonCImpl.metricsProvider.get() as Metrics)
            }
          } as T

          // Besides the caller arguments, the landing screen gets the cached SubjectsProvider, the
          // landing repository from repoProvider and a new SettingsRepository.
          11 -> object : DefaultLandingComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onNavigateToEgeTok: () -> Unit,
                onNavigateToMain: () -> Unit, onNavigateToMinigames: () -> Unit, onNavigateToStats: () -> Unit,
                user: Value<Nullable<User>>, isStandalone: Boolean, onBack: () -> Unit, page: String,
                initialPage: Int): DefaultLandingComponent {
              // Compared with the factory signature, initialPage moves ahead of onBack and page.
              return DefaultLandingComponent(componentContext, onNavigateToEgeTok, onNavigateToMain,
                  onNavigateToMinigames, onNavigateToStats, user, isStandalone, initialPage, onBack, page,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.subjectsProvider.get() as SubjectsProvider,
                  singletonCImpl.repoProvider.get() as LandingRepository,
                  singletonCImpl.settingsRepository(),
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.linkHandlerProvider.get() as DomainLinkHandler)
            }
          } as T

          // Minigame stats come from statsRepoProvider, so all minigame screens share one
          // MinigameStatsRepositoryImpl and its ObjectsSaver.
          12 -> object : DefaultMinigamesComponent.Factory {
            override fun invoke(componentContext: ComponentContext, isEmbedded: Boolean, initialFilter: String?,
                initialGame: String?, onNavigateToEgeTok: () -> Unit, onNavigateToMain: () -> Unit,
                onNavigateToLanding: () -> Unit, onNavigateToStats: () -> Unit, onOpenProfile: () -> Unit,
                onBack: () -> Unit, onOpenStrikeDetails: () -> Unit): DefaultMinigamesComponent {
              // onBack is passed first among the callbacks, ahead of onNavigateToEgeTok, while the
              // others keep their order. This component also gets its own EgeTokRepositoryImpl.
              return DefaultMinigamesComponent(componentContext, isEmbedded, initialFilter, initialGame, onBack,
                  onNavigateToEgeTok, onNavigateToMain, onNavigateToLanding, onNavigateToStats, onOpenProfile,
                  onOpenStrikeDetails,
                  activityRetainedCImpl.egeTokRepositoryImpl(),
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.statsRepoProvider.get() as MinigameStatsRepository)
            }
          } as T

          // The ProbnikStatsRepository is the same cached instance the stats screen receives
          // through repositoryProvider.
          13 -> object : DefaultProbnikStatsComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onOpenProbniksSelection: () -> Unit,
                onBack: () -> Unit, user: Value<Nullable<User?>>, onOpenTraining: (Int, Int) -> Unit,
                initialFilter: Slug?): DefaultProbnikStatsComponent {
              // initialFilter is passed before onOpenTraining, the reverse of their order in the
              // factory signature.
              return DefaultProbnikStatsComponent(componentContext, onOpenProbniksSelection, onBack, user,
                  initialFilter, onOpenTraining,
                  singletonCImpl.repositoryProvider.get() as ProbnikStatsRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.metricsProvider.get() as Metrics)
            }
          } as T

          // All caller arguments pass through in their declared order; metrics, auth flow, user
          // repository and link handler are shared singletons.
          14 -> object : DefaultPremiumPaywallComponent.Factory {
            override fun invoke(componentContext: ComponentContext, navigation: () -> Unit, triggerWay: String,
                triggerPage: String, user: Value<Nullable<User>>,
                onClose: () -> Unit): DefaultPremiumPaywallComponent {
              return DefaultPremiumPaywallComponent(componentContext, navigation, triggerWay, triggerPage, user,
                  onClose,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.linkHandlerProvider.get() as DomainLinkHandler)
            }
          } as T

          // The streak repository comes from repoProvider2, cached at singleton scope, so every
          // streak screen shares one instance.
          15 -> object : DefaultStreakComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onBack: () -> Unit,
                user: Value<Nullable<User?>>, onWantToTrain: () -> Unit): DefaultStreakComponent {
              return DefaultStreakComponent(componentContext, onBack, user, onWantToTrain,
                  singletonCImpl.provideUserRepositoryProvider.get() as UserRepository,
                  singletonCImpl.repoProvider2.get() as StreakRepository,
                  singletonCImpl.provideAuthFlowProvider.get() as EventsFlow)
            }
          } as T

          // Bookmarks gets its own new TrainRepositoryImpl, separate from any train screen's
          // instance, though both share the underlying DataStore and singletons.
          16 -> object : DefaultBookmarksComponent.Factory {
            override fun invoke(componentContext: ComponentContext, onGoBack: () -> Unit,
                initialFilter: Slug?): DefaultBookmarksComponent {
              return DefaultBookmarksComponent(componentContext, onGoBack, initialFilter,
                  singletonCImpl.trainRepositoryImpl())
            }
          } as T

          // Reads the cached SubjectsProvider, the same instance the landing screen receives.
          17 -> object : DefaultAboutSchoolComponent.Factory {
            override fun invoke(componentContext: ComponentContext, user: Value<Nullable<User>>,
                onBack: () -> Unit): DefaultAboutSchoolComponent {
              return DefaultAboutSchoolComponent(componentContext, user, onBack,
                  singletonCImpl.metricsProvider.get() as Metrics,
                  singletonCImpl.linkHandlerProvider.get() as DomainLinkHandler,
                  singletonCImpl.subjectsProvider.get() as SubjectsProvider)
            }
          } as T

          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * A view-scoped component with no bindings of its own; it keeps references to its parent
   * components.
   */
  class ViewCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    view: View,
  ) : App_HiltComponents.ViewC() {
    private val viewCImpl: ViewCImpl = this
  }

  /**
   * Holds no bindings of its own. View-model factory requests are forwarded to the activity, so
   * fragments and their activity use the same view model setup.
   */
  class FragmentCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    fragment: Fragment,
  ) : App_HiltComponents.FragmentC() {
    private val fragmentCImpl: FragmentCImpl = this

    /**
     * Delegates so fragments see the same empty view model key map as their activity; each call
     * still builds a new InternalFactoryFactory.
     */
    override fun getHiltInternalFactoryFactory(): InternalFactoryFactory {
      return activityCImpl.getHiltInternalFactoryFactory()
    }

    /**
     * Passes this fragment component on so views inside the fragment are tied to it as well as to
     * the activity.
     */
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder {
      return ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl)
    }
  }

  /**
   * A view component nested under a fragment, holding references to all four parent scopes and no
   * bindings of its own.
   */
  class ViewWithFragmentCImpl(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
    view: View,
  ) : App_HiltComponents.ViewWithFragmentC() {
    private val viewWithFragmentCImpl: ViewWithFragmentCImpl = this
  }

  /**
   * Every builder below follows one pattern: setters store the input and return the builder for
   * chaining, and build() throws through checkBuilderRequirement if a required input is still
   * null.
   */
  class ServiceCBuilder(
    private val singletonCImpl: SingletonCImpl,
  ) : App_HiltComponents.ServiceC.Builder {
    private var service: Service? = null

    override fun service(service: Service): ServiceCBuilder {
      this.service = service
      return this
    }

    override fun build(): App_HiltComponents.ServiceC {
      Preconditions.checkBuilderRequirement(service, Service::class.java)
      return ServiceCImpl(singletonCImpl, service!!)
    }
  }

  /**
   * Needs two inputs; build() checks savedStateHandle first, so when both are missing the error
   * names SavedStateHandle.
   */
  class ViewModelCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : App_HiltComponents.ViewModelC.Builder {
    private var savedStateHandle: SavedStateHandle? = null

    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(savedStateHandle: SavedStateHandle): ViewModelCBuilder {
      this.savedStateHandle = savedStateHandle
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
      this.viewModelLifecycle = viewModelLifecycle
      return this
    }

    /**
     * Both checks run before construction, so no ViewModelCImpl is ever created with a missing
     * handle or lifecycle.
     */
    override fun build(): App_HiltComponents.ViewModelC {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle!!, viewModelLifecycle!!)
    }
  }

  /**
   * Builds a view component under an activity; only the view is required.
   */
  class ViewCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
  ) : App_HiltComponents.ViewC.Builder {
    private var view: View? = null

    override fun view(view: View): ViewCBuilder {
      this.view = view
      return this
    }

    override fun build(): App_HiltComponents.ViewC {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view!!)
    }
  }

  /**
   * Like ViewCBuilder, but the component also references the fragment it was built under.
   */
  class ViewWithFragmentCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
    private val fragmentCImpl: FragmentCImpl,
  ) : App_HiltComponents.ViewWithFragmentC.Builder {
    private var view: View? = null

    override fun view(view: View): ViewWithFragmentCBuilder {
      this.view = view
      return this
    }

    override fun build(): App_HiltComponents.ViewWithFragmentC {
      Preconditions.checkBuilderRequirement(view, View::class.java)
      return ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view!!)
    }
  }

  /**
   * Each built FragmentCImpl shares the activity's SingleCheck factory caches, since it holds the
   * same ActivityCImpl.
   */
  class FragmentCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
    private val activityCImpl: ActivityCImpl,
  ) : App_HiltComponents.FragmentC.Builder {
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentCBuilder {
      this.fragment = fragment
      return this
    }

    override fun build(): App_HiltComponents.FragmentC {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment!!)
    }
  }

  /**
   * Each build() makes a new ActivityCImpl, so each one gets fresh SingleCheck caches and its own
   * set of screen factories.
   */
  class ActivityCBuilder(
    private val singletonCImpl: SingletonCImpl,
    private val activityRetainedCImpl: ActivityRetainedCImpl,
  ) : App_HiltComponents.ActivityC.Builder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityCBuilder {
      this.activity = activity
      return this
    }

    override fun build(): App_HiltComponents.ActivityC {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity!!)
    }
  }

  /**
   * The retained component needs a SavedStateHandleHolder. Each build() yields a new component
   * with its own retained lifecycle cache.
   */
  class ActivityRetainedCBuilder(
    private val singletonCImpl: SingletonCImpl,
  ) : App_HiltComponents.ActivityRetainedC.Builder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedCBuilder {
      this.savedStateHandleHolder = savedStateHandleHolder
      return this
    }

    override fun build(): App_HiltComponents.ActivityRetainedC {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
      return ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder!!)
    }
  }
}
