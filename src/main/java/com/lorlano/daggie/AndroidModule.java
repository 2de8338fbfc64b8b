/*
 * Binds Context to the Application itself, so injected holders get the app context, and binds
 * Resources to the Application's resources.
 */
package com.lorlano.daggie;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

/**
 * Android framework objects taken from the Application.
 */
@Module
public class AndroidModule {
  @Provides
  Context context$daggie_release(Application application) {
    return application;
  }

  @Provides
  Resources resources$daggie_release(Application application) {
    return application.getResources();
  }
}
