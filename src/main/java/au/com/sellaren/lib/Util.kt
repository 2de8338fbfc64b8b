package au.com.sellaren.lib

import android.net.Uri

import au.com.ralnoro.api.ServerSetting
import au.com.sellaren.lib.util.ObjectUtils

import java.util.HashMap
import java.util.Locale
import java.util.MissingResourceException

import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("au.com.sellaren.lib.UtilKt")

/**
 * Get a "flag" logo image for the specified country code
 *
 * @param flagCountry an ISO country code to display a flag for.
 * @return the url, or null if no country code
 */
fun getFlagUri(flagCountry: String?): Uri? {
    // Translate a 3 letter code to its 2 letter code where one is known
    val url = when {
        (flagCountry != null && flagCountry.length == 3) -> {
            // Lookup keys are upper-case, so "aus" and "AUS" both resolve; a 3-letter code with no
            // known mapping is used unchanged, in its original case.
            val iso2 = flagCountry.uppercase(Locale.ROOT)
            iso3ToIso2Map[iso2] ?: flagCountry
        }
        else -> flagCountry
    }
    // Null, empty or whitespace-only codes give no flag rather than a broken image URL.
    return if (ObjectUtils.isNullOrWhiteSpace(url)) {
        null
    } else {
        Uri.parse(ServerSetting.url("cdn/CountryFlags/48/$url.png", "https://app-cdn.example/cdn/CountryFlags/48/$url.png"))
    }
}

/**
 * Built once from the device's available locales. Locales whose 3-letter country code is
 * unavailable throw, and are logged and skipped.
 */
private val iso3ToIso2Map = HashMap<String, String>().apply {
    for (locale in Locale.getAvailableLocales()) {
        try {
            put(locale.isO3Country.uppercase(Locale.ROOT), locale.country.uppercase(Locale.ROOT))
        } catch (e: MissingResourceException) {
            log.debug("No country code for locale {}", locale)
        }
    }
}

/**
 * Get a manufacturer logo image for the specified manufacturer string
 *
 * @param manufacturer a manufacturer to display a logo for.
 * @return the url, or null if no manufacturer
 */
fun getManufacturerImageUri(manufacturer: String?): Uri? {
    return when {
        (manufacturer.isNullOrBlank()) -> {
            null
        }
        else -> {
            val url = manufacturer.lowercase(Locale.ROOT)
            Uri.parse(ServerSetting.url("cdn/ManufacturerIcons/48/$url.png", "https://app-cdn.example/cdn/ManufacturerIcons/48/$url.png"))
        }
    }
}

/**
 * Format an int placing as eg "1st", "2nd", "3rd", "4th", "5th"
 *
 * @param position the position to format into a string
 * @return the formatted placing
 */
fun suffixPlacing(position: Int): String {
    return "$position${suffixForPlacing(position)}"
}

private fun suffixForPlacing(placing: Int): String {
    // Only the last two digits matter. 11, 12, 13, 111 and 112 get "th"; 21 gets "st" and 102 gets
    // "nd". Negative input gives "th".
    val rem = placing % 100
    return when {
        rem in 10..13 -> "th"
        else -> when (rem % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
