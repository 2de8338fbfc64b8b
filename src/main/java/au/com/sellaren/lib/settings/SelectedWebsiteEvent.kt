package au.com.sellaren.lib.settings

/** Pushed onto the [bus][Bus] when a user taps "Website". */
class SelectedWebsiteEvent
