package com.lorlano.daggie.manup

import okhttp3.HttpUrl

/**
 * Where ManUp reads its config JSON:
 * `{"android": {"latest": "2.5.1", "minimum": "2.1.0", "url": "<store url>", "enabled": true}}`.
 */
data class ManUpConfig(val url: HttpUrl)
