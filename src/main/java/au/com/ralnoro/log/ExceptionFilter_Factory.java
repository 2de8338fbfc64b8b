/*
 * Supplies ExceptionFilter instances to Dagger: create() hands out one shared factory, and each
 * get() builds a fresh filter.
 */
package au.com.ralnoro.log;

import dagger.internal.Factory;

public final class ExceptionFilter_Factory implements Factory<ExceptionFilter> {
  private static final ExceptionFilter_Factory INSTANCE = new ExceptionFilter_Factory();

  @Override
  public ExceptionFilter get() {
    return new ExceptionFilter();
  }

  public static ExceptionFilter_Factory create() {
    return INSTANCE;
  }
}
