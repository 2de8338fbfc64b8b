/*
 * Declares the integer id that BaseModel turns into a hash code.
 */
package au.com.sellaren.lib.model;

public interface IdentifiableObject {
    int getObjectId();
}
