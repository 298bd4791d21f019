/*
 * Declares the abstract component types of the dependency graph and the builder bindings that
 * connect them. The builder accessors set the nesting: the singleton component hands out builders
 * for the retained-activity and service components, the retained one hands out activity builders,
 * and an activity hands out fragment, view and view-model builders, with fragments producing
 * view-with-fragment builders. Each nested Builder takes the runtime object its scope is tied to
 * before build() is called. Entry-point interfaces let code cast a component to reach particular
 * bindings without constructor injection.
 */
package ru.bradenix.trainer.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import java.util.Map;
import java.util.Set;

import ru.bradenix.trainer.app.presentation.AppActivity_GeneratedInjector;
import ru.bradenix.trainer.feature_stats.presentation.components.AbstractTrainDaysWidget;
import ru.bradenix.trainer.featuretrain.presentation.components.AbstractStreakWidget;

public final class App_HiltComponents {
  /**
   * The private constructor means the class cannot be instantiated from outside; it only groups
   * nested types.
   */
  private App_HiltComponents() {
  }

  /**
   * Each CBuilderModule maps a component's own Builder to the library builder type, so code asking
   * for the generic builder receives this component's builder.
   */
  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Service-scoped component whose builder needs the Service instance before build().
   */
  public abstract static class ServiceC implements GeneratedComponent,
      ServiceComponent {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponentBuilder service(Service service);

      ServiceComponent build();
    }
  }

  /**
   * Sits between the singleton and activity components. It supplies activity builders and exposes
   * the retained lifecycle object, and its builder takes a SavedStateHandleHolder.
   */
  public abstract static class ActivityRetainedC implements GeneratedComponent,
      ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityRetainedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(
          SavedStateHandleHolder savedStateHandleHolder);

      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Activity component. Implementing AppActivity_GeneratedInjector lets it inject AppActivity, and
   * the view-model entry points expose the key map and internal factory used when view models are
   * created for this activity.
   */
  public abstract static class ActivityC implements GeneratedComponent,
      AppActivity_GeneratedInjector,
      ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentBuilderEntryPoint,
      ViewComponentBuilderEntryPoint,
      ActivityComponent {
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    public abstract Map<Class<?>, Boolean> getViewModelKeys();

    @Override
    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builders obtained here create ViewModelC instances, and they need both a SavedStateHandle
     * and a ViewModelLifecycle before build().
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract ViewComponentBuilder viewComponentBuilder();

    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * View-model component: getHiltViewModelMap gives one provider per view-model class, while
   * getHiltViewModelAssistedMap holds entries keyed by class in the same way but typed as plain
   * Objects.
   */
  public abstract static class ViewModelC implements GeneratedComponent,
      ViewModelFactoriesEntryPoint,
      ViewModelComponent {
    @Override
    public abstract Map<Class<?>, Object> getHiltViewModelAssistedMap();

    @Override
    public abstract Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

      @Override
      ViewModelComponent build();
    }
  }

  /**
   * Fragment component, created from an activity's fragment builder; it gives builders for views
   * inside the fragment and has its own factory for fragment view models.
   */
  public abstract static class FragmentC implements GeneratedComponent,
      FragmentEntryPoint,
      ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent {
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public abstract InternalFactoryFactory getHiltInternalFactoryFactory();

    public interface Builder extends FragmentComponentBuilder {
      FragmentComponentBuilder fragment(Fragment fragment);

      FragmentComponent build();
    }
  }

  /**
   * View component built from an activity; its builder needs the View.
   */
  public abstract static class ViewC implements GeneratedComponent,
      ViewComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponentBuilder view(View view);

      ViewComponent build();
    }
  }

  /**
   * Like ViewC, but built from a fragment component as a child, so it can see fragment-level
   * bindings as well.
   */
  public abstract static class ViewWithFragmentC implements GeneratedComponent,
      ViewWithFragmentComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponentBuilder view(View view);

      ViewWithFragmentComponent build();
    }
  }

  /**
   * Root component created in Hilt_App. App_GeneratedInjector lets it inject App, the builder
   * entry points start the retained and service subtrees, and the two widget entry points expose
   * bindings to the train-days and streak widget classes.
   */
  public abstract static class SingletonC implements GeneratedComponent,
      App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentBuilderEntryPoint,
      FragmentGetContextFixEntryPoint,
      SingletonComponent,
      AbstractTrainDaysWidget.StatsProviderEntryPoint,
      AbstractStreakWidget.UserEntryPoint {
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();

    /**
     * This is a Set rather than a single flag, so values can come from several bindings instead of
     * one.
     */
    public abstract Set<Boolean> getDisableFragmentGetContextFix();
  }
}
