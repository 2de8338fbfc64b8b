package au.com.sellaren.lib.ui.fragment;

import au.com.sellaren.lib.app.Errors;
import au.com.sellaren.lib.billing.AccessCodes;
import au.com.ralnoro.bus.Bus;

import dagger.MembersInjector;

/**
 * These only assign, and each dialog field keeps its previous value until its matching setter
 * runs.
 */
public final class AccessCodeDialogFragment_MembersInjector implements MembersInjector<AccessCodeDialogFragment> {
  public static void injectErrors(AccessCodeDialogFragment instance, Errors errors) {
    instance.errors = errors;
  }

  public static void injectAccessCodes(
      AccessCodeDialogFragment instance, AccessCodes accessCodes) {
    instance.accessCodes = accessCodes;
  }

  public static void injectBus(AccessCodeDialogFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
