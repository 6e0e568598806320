/*
 * Fixed-capacity object pools. SimplePool keeps released instances in an array used as a stack, so
 * acquire returns the most recently released one, or null when empty, in which case the caller
 * must create an instance itself. SynchronizedPool wraps both calls in one lock for use from
 * several threads.
 */
package com.norrinix;

public final class Pools {

    public static interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        public final Object[] items;
        /**
         * Number of filled slots; items[0..count-1] hold pooled objects, and slots above are null.
         */
        public int count;

        public SimplePool(int maxPoolSize) {
            if (maxPoolSize > 0) {
                this.items = new Object[maxPoolSize];
            } else {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
        }

        @Override
        public T acquire() {
            // Pops the top slot and clears it so the pool keeps no reference. For example, with
            // count 2 it returns items[1] and leaves count at 1.
            if (this.count > 0) {
                int lastPooledIndex = this.count - 1;
                Object instance = this.items[lastPooledIndex];
                this.items[lastPooledIndex] = null;
                --this.count;
                return (T) instance;
            } else {
                return null;
            }
        }

        @Override
        public boolean release(T instance) {
            // Checks identity against the filled slots. Releasing the same object twice throws
            // instead of letting two acquirers share it, and a full pool returns false and keeps
            // nothing.
            if (this.isInPool(instance)) {
                throw new IllegalStateException("Already in the pool!");
            } else if (this.count < this.items.length) {
                this.items[this.count] = instance;
                ++this.count;
                return true;
            } else {
                return false;
            }
        }

        private boolean isInPool(T instance) {
            for (int i = 0; i < this.count; ++i) {
                if (this.items[i] == instance) {
                    return true;
                }
            }

            return false;
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * Both overrides lock on this object, so the check-then-update steps in SimplePool cannot
         * interleave across threads.
         */
        public final Object lock = new Object();

        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public T acquire() {
            synchronized (this.lock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (this.lock) {
                return super.release(element);
            }
        }
    }
}
