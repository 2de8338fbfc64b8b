/*
 * Injects a MainActivity with six dependencies. bus and auth are fields it inherits from
 * BaseActivity and are written through BaseActivity_MembersInjector, while rxEvents, errors,
 * timesOffsets and clock are written by this class's own static methods. The providers are stored
 * at construction, and all six are asked for a value on each injectMembers call, inherited fields
 * first.
 */
package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.app.Clock;
import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.authstore.Auth;
import au.com.sellaren.lib.event.RxEvents;
import au.com.sellaren.lib.times.TimesOffsets;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<Auth> authProvider;

  private final Provider<RxEvents> rxEventsProvider;

  private final Provider<Errors> errorsProvider;

  private final Provider<TimesOffsets> timesOffsetsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only records the providers. No value is fetched until injection, so the activity's fields stay
   * unset until injectMembers runs.
   */
  public MainActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<Errors> errorsProvider,
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Clock> clockProvider) {
    this.busProvider = busProvider;
    this.authProvider = authProvider;
    this.rxEventsProvider = rxEventsProvider;
    this.errorsProvider = errorsProvider;
    this.timesOffsetsProvider = timesOffsetsProvider;
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Bus> busProvider,
      Provider<Auth> authProvider,
      Provider<RxEvents> rxEventsProvider,
      Provider<Errors> errorsProvider,
      Provider<TimesOffsets> timesOffsetsProvider,
      Provider<Clock> clockProvider) {
    return new MainActivity_MembersInjector(
        busProvider, authProvider, rxEventsProvider, errorsProvider, timesOffsetsProvider, clockProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class fields are written before the subclass ones. If authProvider.get() throws,
    // none of the four MainActivity fields get assigned.
    BaseActivity_MembersInjector.injectBus(instance, busProvider.get());
    BaseActivity_MembersInjector.injectAuth(instance, authProvider.get());
    injectRxEvents(instance, rxEventsProvider.get());
    injectErrors(instance, errorsProvider.get());
    injectTimesOffsets(instance, timesOffsetsProvider.get());
    injectClock(instance, clockProvider.get());
  }

  public static void injectRxEvents(MainActivity instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectErrors(MainActivity instance, Errors errors) {
    instance.errors = errors;
  }

  /**
   * Typed to MainActivity rather than BaseActivity, so only this activity and its subtypes can
   * receive TimesOffsets this way.
   */
  public static void injectTimesOffsets(MainActivity instance, TimesOffsets timesOffsets) {
    instance.timesOffsets = timesOffsets;
  }

  public static void injectClock(MainActivity instance, Clock clock) {
    instance.clock = clock;
  }
}
