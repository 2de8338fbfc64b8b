package au.com.sellaren.lib.ui;

import au.com.sellaren.lib.event.RxEvents;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * Receives both the Rx event stream and the Bus, each stored in its own field.
 */
public final class SafetyTutorialFragment_MembersInjector implements MembersInjector<SafetyTutorialFragment> {
  public static void injectRxEvents(SafetyTutorialFragment instance, RxEvents rxEvents) {
    instance.rxEvents = rxEvents;
  }

  public static void injectBus(SafetyTutorialFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
