/*
 * Lists one inject method for each activity, fragment and view class that has injected fields.
 * Each method takes that object and fills its members. Callers pass themselves, either directly or
 * through the DaggerActivity and DaggerFragment bases and Context.getInjector. Overloads are
 * chosen by static type, so a subclass of a listed class resolves to its parent's method. A new
 * class with injected fields therefore needs its own entry here. The FlavorInjector supertype lets
 * flavour-specific targets share the same injector.
 */
package com.lorlano.daggie

import au.com.ralnoro.inject.FlavorInjector
import au.com.sellaren.lib.event.EventListingView
import au.com.sellaren.lib.map.MapFragment
import au.com.sellaren.lib.map.MapSettingsFragment
import au.com.sellaren.lib.settings.SettingsActivity
import au.com.sellaren.lib.settings.SettingsFragment
import au.com.sellaren.lib.times.NoDataFragment
import au.com.sellaren.lib.times.ResultsFragment
import au.com.sellaren.lib.times.SplitTimesFragment
import au.com.sellaren.lib.times.StageTimesFragment
import au.com.sellaren.lib.times.TimesTabsFragment
import au.com.sellaren.lib.ui.EventDescriptionActivity
import au.com.sellaren.lib.ui.EventDescriptionFragment
import au.com.sellaren.lib.ui.EventListingActivity
import au.com.sellaren.lib.ui.EventListingFragment
import au.com.sellaren.lib.ui.MainActivity
import au.com.sellaren.lib.ui.PrivacyConsentFragment
import au.com.sellaren.lib.ui.SplashActivity
import au.com.sellaren.lib.ui.fragment.AccessCodeDialogFragment
import au.com.sellaren.lib.ui.fragment.SelectVehicleFragment
import au.com.sellaren.lib.ui.fragment.VehicleInfoFragment
import au.com.sellaren.lib.widget.SellaRenMapView

/**
 * Fills the injected members of the app's activities, fragments and views.
 */
interface Injector : FlavorInjector {
    /**
     * The activities are listed first, then the fragments, then the views.
     */
    fun inject(eventDescriptionActivity: EventDescriptionActivity)
    fun inject(splashActivity: SplashActivity)
    fun inject(eventListingActivity: EventListingActivity)
    fun inject(settingsActivity: SettingsActivity)
    fun inject(mainActivity: MainActivity)
    fun inject(mapFragment: MapFragment)
    fun inject(resultsFragment: ResultsFragment)
    fun inject(splitTimesFragment: SplitTimesFragment)
    fun inject(stageTimesFragment: StageTimesFragment)
    fun inject(selectVehicleFragment: SelectVehicleFragment)
    fun inject(privacyConsentFragment: PrivacyConsentFragment)
    fun inject(settingsFragment: SettingsFragment)
    fun inject(mapSettingsFragment: MapSettingsFragment)
    fun inject(eventListingFragment: EventListingFragment)
    fun inject(vehicleInfoFragment: VehicleInfoFragment)
    fun inject(eventDescriptionFragment: EventDescriptionFragment)
    fun inject(timesTabsFragment: TimesTabsFragment)
    fun inject(noDataFragment: NoDataFragment)
    /**
     * Reached from AccessCodeDialogFragment.inject, which passes this.
     */
    fun inject(accessCodeDialogFragment: AccessCodeDialogFragment)
    /**
     * SellaRenMapView calls this from its init through context.getInjector(), except in edit mode;
     * that call fills its clock.
     */
    fun inject(sellaRenMapView: SellaRenMapView)
    fun inject(eventListingView: EventListingView)
}
