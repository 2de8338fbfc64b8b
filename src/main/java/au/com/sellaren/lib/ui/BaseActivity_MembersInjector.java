package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.authstore.Auth;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * Fields are set on the base activity itself, so every subclass inherits them.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public static void injectBus(BaseActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAuth(BaseActivity instance, Auth auth) {
    instance.auth = auth;
  }
}
