package ru.jaltebex.trainer.feature_egetok.presentation;

import com.arkivanov.decompose.ComponentContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;
import ru.bradenix.trainer.coreui.extension.Nullable;
import ru.bradenix.trainer.featureuser.domain.model.User;

public interface EgeTokComponentFactory {
    /**
     * Arguments are positional and several share a type (Function0, Integer), so swapping two of
     * them at a call site still compiles.
     */
    DefaultEgeTokComponent invoke(
            ComponentContext componentContext,
            Function0<Unit> firstAction,
            Function0<Unit> secondAction,
            Integer firstValue,
            Integer secondValue,
            Function1<Integer, Unit> callback,
            Function0<Unit> thirdAction,
            Function0<Unit> fourthAction,
            Function0<Unit> fifthAction,
            Integer thirdValue,
            Integer fourthValue,
            StateFlow<Nullable<User>> params
    );
}
