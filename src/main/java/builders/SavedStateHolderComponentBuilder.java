/*
 * Builder that takes a SavedStateHandleHolder, returns itself for chaining, then builds the
 * component.
 */
package builders;

import components.SavedStateHolderComponent;

import savedstate.SavedStateHandleHolder;

public interface SavedStateHolderComponentBuilder {
 SavedStateHolderComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) ;
   SavedStateHolderComponent build();

}
