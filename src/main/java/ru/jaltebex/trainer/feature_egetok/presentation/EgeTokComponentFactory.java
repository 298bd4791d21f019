package ru.jaltebex.trainer.feature_egetok.presentation;

import callbacks.Action;
import callbacks.Callback;
import params.ComponentParams;

public interface EgeTokComponentFactory {
    /**
     * Arguments are positional and several share a type (Action, Integer), so swapping two of them
     * at a call site still compiles.
     */
    DefaultEgeTokComponent invoke(
            com.arkivanov.decompose.e_2 componentContext,
            Action firstAction,
            Action secondAction,
            Integer firstValue,
            Integer secondValue,
            Callback callback,
            Action thirdAction,
            Action fourthAction,
            Action fifthAction,
            Integer thirdValue,
            Integer fourthValue,
            ComponentParams params
    );
}
