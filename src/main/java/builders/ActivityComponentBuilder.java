/*
 * Builder that takes an Activity, chains, then builds an ActivityComponent.
 */
package builders;

import android.app.Activity;

import components.ActivityComponent;

public interface ActivityComponentBuilder {
 ActivityComponentBuilder activity(Activity activity) ;
   ActivityComponent build();
}
