package au.com.sellaren.lib.util

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier

import org.slf4j.Logger
import org.slf4j.LoggerFactory

// logger named after the file class, without the anonymous class suffix
private val log: Logger = LoggerFactory.getLogger(object {}.javaClass.name.split('$')[0])

fun Field?.isStatic() = this != null && (modifiers and Modifier.STATIC) != 0

/**
 * Retrieves a field declared by the given class by name and makes it accessible.
 * @return the field, or null if we failed to get it
 */
fun getField(c: Class<*>, name: String): Field? =
        try {
            c.getDeclaredField(name)?.apply { isAccessible = true }
        } catch (t: Throwable) {
            log.error("Failed to get field \"{}\" from class {}", name, c.canonicalName, t)
            null
        }

/**
 * Retrieves a method declared by the given class by name and parameter types and makes it accessible.
 *
 * @return the method, or null if we failed to get it
 */
fun getMethod(c: Class<*>, name: String, vararg params: Class<*>): Method? =
        try {
            c.getDeclaredMethod(name, *params)?.apply { isAccessible = true }
        } catch (t: Throwable) {
            log.error("Failed to get method \"{}\" from class {}", name, c.canonicalName, t)
            null
        }
