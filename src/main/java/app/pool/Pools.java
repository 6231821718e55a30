package app.pool;

import android.util.Log;

/** Provides implementations and interfaces related to pools. */
public final class Pools {

    /**
     * Tag used for verbose logging when the factory has to build a new instance.
     */
    private static final String TAG = "FactoryPools";

    /**
     * Represents an object that can be stored in a pool.
     *
     * @see PoolState
     */
    public interface Poolable {
        /** Returns the PoolState for this {@link Poolable} object. */

        PoolState getPoolState();
    }

    /** Resets poolable objects before they're added to a pool. */
    public interface Resetter<T> {
        /**
         * Resets the given object before it is placed back in the pool.
         *
         * @param object The object that will be placed back into the pool.
         */
        void accept(T object);
    }

    /** Creates new poolable objects. */
    public interface Factory<T> {
        /** Creates a new instance. */
        T create();
    }

    /**
     * Ignores its argument, so casting it to any Resetter type is harmless.
     */
    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void accept(Object o) {
                    // Do nothing.
                }
            };

    /**
     * Wraps another pool, falls back to the factory when it yields nothing, and keeps the inPool
     * flag of Poolable objects current.
     */
    public static final class CreatingPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final androidx.core.util.Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public CreatingPool(
                androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means none is available, so a new instance is made.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Handed-out objects are marked not in the pool; getPoolState() must return a
            // PoolState.Default or this cast throws.
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // Flag and reset the object before passing it to the wrapped pool, whose result is
            // returned unchanged.
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).inPool = true;
            }
            resetter.accept(instance);
            return pool.release(instance);
        }
    }

    /** Creates a new {@link androidx.core.util.Pools.Pool} implementation. */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(int size, Factory<T> factory) {
        // With the no-op resetter, released objects keep their state apart from the inPool flag.
        return new CreatingPool<>(
                new androidx.core.util.Pools.SynchronizedPool<>(size), factory, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }
}
