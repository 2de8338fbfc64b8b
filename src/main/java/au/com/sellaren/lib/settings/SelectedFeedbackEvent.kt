package au.com.sellaren.lib.settings

/** Pushed onto the [bus][Bus] when a user taps "Provide Feedback". */
class SelectedFeedbackEvent
