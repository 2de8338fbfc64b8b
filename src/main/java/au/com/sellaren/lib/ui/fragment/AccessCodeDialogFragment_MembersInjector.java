/*
 * Prepares an AccessCodeDialogFragment by writing its errors, accessCodes and bus fields. Three
 * providers are stored when the injector is built. Each injectMembers call takes one value from
 * each, in that order, and hands it to a static setter that assigns the matching field.
 */
package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.billing.AccessCodes;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessCodeDialogFragment_MembersInjector implements MembersInjector<AccessCodeDialogFragment> {
  @Override
  public void injectMembers(AccessCodeDialogFragment instance) {
    // The get() calls happen on every injection, so injecting the same dialog twice asks the
    // providers again and replaces all three fields.
    injectErrors(instance, errorsProvider.get());
    injectAccessCodes(instance, accessCodesProvider.get());
    injectBus(instance, busProvider.get());
  }

  private final Provider<Errors> errorsProvider;

  private final Provider<AccessCodes> accessCodesProvider;

  private final Provider<Bus> busProvider;

  public AccessCodeDialogFragment_MembersInjector(
      Provider<Errors> errorsProvider,
      Provider<AccessCodes> accessCodesProvider,
      Provider<Bus> busProvider) {
    this.errorsProvider = errorsProvider;
    this.accessCodesProvider = accessCodesProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<AccessCodeDialogFragment> create(
      Provider<Errors> errorsProvider,
      Provider<AccessCodes> accessCodesProvider,
      Provider<Bus> busProvider) {
    return new AccessCodeDialogFragment_MembersInjector(errorsProvider, accessCodesProvider, busProvider);
  }

  public static void injectErrors(AccessCodeDialogFragment instance, Errors errors) {
    instance.errors = errors;
  }

  /**
   * Plain assignment with no null check, so the dialog keeps whatever the caller passes.
   */
  public static void injectAccessCodes(
      AccessCodeDialogFragment instance, AccessCodes accessCodes) {
    instance.accessCodes = accessCodes;
  }

  public static void injectBus(AccessCodeDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
