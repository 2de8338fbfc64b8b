/*
 * Shared Joda ISO-8601 parser and printer, both fixed to UTC.
 */
package au.com.ralnoro.api.converters

import org.joda.time.format.ISODateTimeFormat

internal val isoParser = ISODateTimeFormat.dateTimeParser().withZoneUTC()
internal val isoPrinter = ISODateTimeFormat.dateTime().withZoneUTC()
