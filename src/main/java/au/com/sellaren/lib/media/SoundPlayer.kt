package au.com.sellaren.lib.media

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool

import au.com.sellaren.R

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Plays the message-received sound, subject to the user's sound preference.
 */
class SoundPlayer(context: Context, private val rxPrefs: RxSharedPreferences) {

    /**
     * Allows up to five sounds to play at once, on the notification stream.
     */
    private val soundPool = SoundPool(
            5,
            AudioManager.STREAM_NOTIFICATION,
            0
    )
    /**
     * This is true until the user turns sound off.
     */
    private val soundEnabledPref: Preference<Boolean> = rxPrefs.getBoolean("soundEnabledPref", true)
    private var messageReceivedId = 0
    private var success = false

    /**
     * If loading fails, success stays false and playMessageReceived never plays.
     */
    init {
        try {
            messageReceivedId = soundPool.load(context, R.raw.message_received, 1)
            success = true
        } catch (e: Exception) {
            success = false
        }

    }

    var enabled: Boolean
        get() = soundEnabledPref.get()
        set(value) {
            soundEnabledPref.set(value)
        }

    fun playMessageReceived() {
        if (success && enabled) {
            // Full volume on both channels, no loop, normal rate.
            soundPool.play(
                    messageReceivedId,
                    1f, 1f, 1, 0, 1f
            )
        }
    }
}
