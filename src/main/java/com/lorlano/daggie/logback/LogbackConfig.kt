package com.lorlano.daggie.logback

import ch.qos.logback.classic.Level

/**
 * Levels for the root logger and for LogCat.
 */
class LogbackConfig(val rootLevel: Level = Level.DEBUG, val logCatLevel: Level = Level.DEBUG)
