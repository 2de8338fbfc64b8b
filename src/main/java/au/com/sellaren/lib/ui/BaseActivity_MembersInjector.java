/*
 * Writes bus and auth into a BaseActivity from two providers on each injectMembers call. The
 * static injectBus and injectAuth accept any BaseActivity, so the EventListingActivity and
 * MainActivity injectors call them to fill these inherited fields.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.authstore.Auth;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    injectBus(instance, busProvider.get());
    injectAuth(instance, authProvider.get());
  }

  private final Provider<Bus> busProvider;

  private final Provider<Auth> authProvider;

  public BaseActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider) {
    this.busProvider = busProvider;
    this.authProvider = authProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider) {
    return new BaseActivity_MembersInjector(busProvider, authProvider);
  }

  /**
   * Assigns the field directly, so the bus field must be visible to this package.
   */
  public static void injectBus(BaseActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAuth(BaseActivity instance, Auth auth) {
    instance.auth = auth;
  }
}
