/*
 * Supplies the API URL string from the release module. The module is called on every get(), and a
 * null URL throws NullPointerException.
 */
package com.lorlano.daggie;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReleaseModule_ProvideApiUrlFactory implements Factory<String> {
    private final ReleaseModule module;

    public ReleaseModule_ProvideApiUrlFactory(ReleaseModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideApiUrl(module);
    }

    public static ReleaseModule_ProvideApiUrlFactory create(ReleaseModule module) {
        return new ReleaseModule_ProvideApiUrlFactory(module);
    }

    public static String provideApiUrl(ReleaseModule instance) {
        // An empty string is not null, so it passes this check unchanged.
        return Preconditions.checkNotNull(instance.provideApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
