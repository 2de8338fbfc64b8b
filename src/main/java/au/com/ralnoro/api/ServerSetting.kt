package au.com.ralnoro.api

/**
 * The one setting that points the app at another server (for example the replacement server on
 * this machine): the JVM system property `sellaren.server`, e.g. `http://127.0.0.1:8080`.
 * Unset or blank, every caller keeps its own default URL. Read on each call.
 */
object ServerSetting {
    const val PROPERTY = "sellaren.server"

    /** The server's base URL without a trailing slash, or null when the setting is absent. */
    val server: String?
        get() = System.getProperty(PROPERTY)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** `<server>/<path>` when set, otherwise [default]. */
    fun url(path: String, default: String): String = server?.let { "$it/$path" } ?: default

    /** `host:port` of the server, as PubNub's origin, or null when the setting is absent. */
    val origin: String?
        get() = server?.substringAfter("://")?.substringBefore('/')
}
