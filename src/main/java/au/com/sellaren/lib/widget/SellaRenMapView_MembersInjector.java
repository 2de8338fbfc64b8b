/*
 * Fills the clock field of a SellaRenMapView. injectMembers supplies a fresh Clock on every call,
 * so views injected this way never share one.
 */
package au.com.sellaren.lib.widget;

import au.com.sellaren.lib.app.Clock;

import dagger.MembersInjector;

public final class SellaRenMapView_MembersInjector implements MembersInjector<SellaRenMapView> {
  @Override
  public void injectMembers(SellaRenMapView instance) {
    injectClock(instance, new Clock());
  }

  public static void injectClock(SellaRenMapView instance, Clock clock) {
    instance.clock = clock;
  }
}
