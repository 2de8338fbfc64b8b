/*
 * Supplies a function from Integer to a Flowable of LiveUpdate, which the release module builds
 * from a Gson instance. get() takes Gson from its provider, passes it to the module and returns
 * the module's function after a null check.
 */
package com.lorlano.daggie;

import au.com.sellaren.lib.model.LiveUpdate;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class ReleaseModule_ProvideUpdateFactoryFactory implements Factory<Function1<Integer, Flowable<LiveUpdate>>> {
    private final ReleaseModule module;

    private final Provider<Gson> gsonProvider;

    public ReleaseModule_ProvideUpdateFactoryFactory(ReleaseModule module,
                                                     Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Function1<Integer, Flowable<LiveUpdate>> get() {
        // The provider is read here, once per get(). The returned function is given that Gson
        // instance, not the provider.
        return provideUpdateFactory(module, gsonProvider.get());
    }

    public static ReleaseModule_ProvideUpdateFactoryFactory create(ReleaseModule module,
                                                                   Provider<Gson> gsonProvider) {
        return new ReleaseModule_ProvideUpdateFactoryFactory(module, gsonProvider);
    }

    public static Function1<Integer, Flowable<LiveUpdate>> provideUpdateFactory(ReleaseModule instance, Gson gson) {
        // A null function from the module throws NullPointerException with this message. Any
        // failure inside the function shows up only when it is applied, not here.
        return Preconditions.checkNotNull(instance.provideUpdateFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
