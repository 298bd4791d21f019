/*
 * Exposes DefaultPremiumPaywallComponent_Factory through the
 * DefaultPremiumPaywallComponent.Factory interface. Callers pass six per-screen arguments, and the
 * delegate adds the four injected services before building. The adapter holds only the delegate
 * reference, so one adapter can serve any number of calls. create and createFactoryProvider have
 * the same body: each wraps a new adapter in a Dagger InstanceFactory that returns that same
 * adapter on every get.
 */
package ru.bradenix.trainer.feature_premiumpaywall.presentation;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.value.Value;

import ru.bradenix.trainer.coreui.extension.Nullable;
import ru.bradenix.trainer.featureuser.domain.model.User;

/** @noinspection all*/
public final class DefaultPremiumPaywallComponent_Factory_Impl implements DefaultPremiumPaywallComponent.Factory {
    /**
     * Set once in the constructor, this delegate is the only state the adapter has.
     */
    private final DefaultPremiumPaywallComponent_Factory delegateFactory;

    public DefaultPremiumPaywallComponent_Factory_Impl(
            DefaultPremiumPaywallComponent_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * All six caller arguments pass to the delegate unchanged and in the same order; reordering
     * either signature would silently swap the two callback parameters or the two String
     * parameters.
     */
    @Override
    public DefaultPremiumPaywallComponent invoke(ComponentContext componentContext,
                                                                            Function0<Unit> output,
                                                                            String sourceScreenName,
                                                                            String promoCode,
                                                                            Value<Nullable<User>> preselectedProduct,
                                                                            Function0<Unit> paymentFinishedCallBack) {
        return delegateFactory.get(componentContext,output,sourceScreenName,promoCode,preselectedProduct,paymentFinishedCallBack);
    }

    /**
     * The InstanceFactory caches the adapter, not the components: the delegate still builds a new
     * component and queries its providers on every invoke.
     */
    public static Provider create(
            DefaultPremiumPaywallComponent_Factory delegateFactory) {
        return InstanceFactory.create(new DefaultPremiumPaywallComponent_Factory_Impl(delegateFactory));
    }

    public static Provider createFactoryProvider(
            DefaultPremiumPaywallComponent_Factory delegateFactory) {
        return InstanceFactory.create(new DefaultPremiumPaywallComponent_Factory_Impl(delegateFactory));
    }
}
