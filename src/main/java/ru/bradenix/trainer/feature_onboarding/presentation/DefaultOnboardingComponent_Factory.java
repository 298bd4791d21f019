/*
 * Builds DefaultOnboardingComponent instances from a component context and an output callback. It
 * holds no injected dependencies, so a single shared instance serves every caller. get forwards to
 * the static newInstance, which only calls the constructor.
 */
package ru.bradenix.trainer.feature_onboarding.presentation;

import com.arkivanov.decompose.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** @noinspection all*/
public final class DefaultOnboardingComponent_Factory {

    public static DefaultOnboardingComponent_Factory create() {
        return DefaultOnboardingComponent_Factory.InstanceHolder.instance();
    }

    public static DefaultOnboardingComponent newInstance(ComponentContext componentContext, Function0<Unit> output) {
        return new DefaultOnboardingComponent(componentContext, output);
    }

    public DefaultOnboardingComponent get(ComponentContext componentContext, Function0<Unit> output) {
        return newInstance(componentContext, output);
    }

    /** @noinspection all*/
    public static final class InstanceHolder {

        /**
         * The JVM initializes InstanceHolder only on the first call to instance(), so the
         * singleton is created lazily, exactly once, with thread-safe class initialization.
         */
        private static final DefaultOnboardingComponent_Factory INSTANCE = new DefaultOnboardingComponent_Factory();

        private InstanceHolder() {
        }

        public static DefaultOnboardingComponent_Factory instance() {
            return INSTANCE;
        }
    }
}
