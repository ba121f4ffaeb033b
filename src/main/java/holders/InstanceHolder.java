/*
 * An immutable pair of an object and the selector it was stored under; it only holds the two.
 */
package holders;

/** R8-merged instance holders of the ad SDK's component graph (dagger InstanceFactory role). 7: the component. */
public final class InstanceHolder {
    public final Object instance;
    public final int selector;

    public InstanceHolder(Object instance, int selector) {
        this.instance = instance;
        this.selector = selector;
    }
}
