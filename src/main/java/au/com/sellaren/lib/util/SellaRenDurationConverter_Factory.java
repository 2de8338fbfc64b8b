/*
 * Builds a new SellaRenDurationConverter on each get() through its package-private no-argument
 * constructor. create() returns one shared factory held in a lazily initialized holder.
 */
package au.com.sellaren.lib.util;

import dagger.internal.Factory;

public final class SellaRenDurationConverter_Factory implements Factory<SellaRenDurationConverter> {
  @Override
  public SellaRenDurationConverter get() {
    return new SellaRenDurationConverter();
  }

  public static SellaRenDurationConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final SellaRenDurationConverter_Factory INSTANCE = new SellaRenDurationConverter_Factory();
  }
}
