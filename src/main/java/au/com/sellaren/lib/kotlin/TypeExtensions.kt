package au.com.sellaren.lib.kotlin

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * True when any type argument is a wildcard, e.g. `List<? extends LiveUpdate>`.
 */
val ParameterizedType.isWildcard: Boolean
    get() = actualTypeArguments.any { it is WildcardType }

/**
 * The type with every wildcard replaced by its bound (`? extends X` and `? super X` become X),
 * at any depth. A plain class comes back unchanged.
 */
fun Type.removeTypeWildcards(): Type = when (this) {
    is WildcardType -> (lowerBounds.firstOrNull() ?: upperBounds.first()).removeTypeWildcards()
    is ParameterizedType -> `$Gson$Types`.newParameterizedTypeWithOwner(
        ownerType, rawType, *actualTypeArguments.map { it.removeTypeWildcards() }.toTypedArray())
    is GenericArrayType -> `$Gson$Types`.arrayOf(genericComponentType.removeTypeWildcards())
    else -> this
}
