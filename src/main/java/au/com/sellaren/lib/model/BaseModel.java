/*
 * Gives identifiable models a hash code equal to their integer id.
 */
package au.com.sellaren.lib.model;

public abstract class BaseModel implements IdentifiableObject {

    @Override
    public int hashCode() {
        return Integer.valueOf(getObjectId()).hashCode();
    }
}
