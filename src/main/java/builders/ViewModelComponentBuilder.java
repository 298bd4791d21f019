/*
 * Builder that takes a saved-state handle and a ViewModelLifecycle, each call returning itself,
 * then builds a ViewModelComponent.
 */
package builders;

import androidx.lifecycle.c0_2;

import components.ViewModelComponent;

import lifecycle.ViewModelLifecycle;

public interface ViewModelComponentBuilder {
 ViewModelComponentBuilder savedStateHandle(c0_2 handle) ;
   ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) ;
   ViewModelComponent build();
}
