/*
 * Abstract base with no members of its own; Default adds one flag, which starts false for a new
 * object.
 */
package app.pool;

/**
 * Pool bookkeeping a {@link Pools.Poolable} object carries.
 */
public abstract class PoolState {

    /** Records whether the object is currently in its pool. */
    public static final class Default extends PoolState {
        public boolean inPool;
    }
}
