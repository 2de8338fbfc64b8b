/*
 * Sets the DateTimeFormatter field of an EventListingView. The general injectMembers route throws,
 * so callers assign the field through the static injectDateTimeFormatter.
 */
package au.com.sellaren.lib.event;

import au.com.sellaren.lib.util.DateTimeFormatter;

import dagger.MembersInjector;

public final class EventListingView_MembersInjector implements MembersInjector<EventListingView> {
  @Override
  public void injectMembers(EventListingView instance) {
    // This injector holds no providers; members are set through injectDateTimeFormatter.
    throw new UnsupportedOperationException();
  }

  public static void injectDateTimeFormatter(
      EventListingView instance, DateTimeFormatter dateTimeFormatter) {
    // Writes the field directly, so the field must be visible within this package; a later call
    // replaces any earlier value.
    instance.dateTimeFormatter = dateTimeFormatter;
  }
}
