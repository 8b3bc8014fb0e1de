/*
 * Wraps a Glide resource so its recycling can be held off while isLocked is true, with wrappers
 * reused from a thread-safe pool of up to 20. Size, class and value reads pass through to the
 * wrapped resource. recycle marks the wrapper recycled and, when unlocked, recycles the inner
 * resource and returns the wrapper to POOL; otherwise unlock performs that deferred recycle later.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import androidx.core.util.Pools;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {

    public static final Pools.Pool POOL =
            FactoryPools.threadSafe(
                    20,
                    new FactoryPools.Factory() {
                        @Override
                        public Object create() {
                            return new LockedResource<>();
                        }
                    });

    public boolean isLocked;
    /**
     * Set to null when the wrapper goes back to the pool, so the getters must not be used after
     * that.
     */
    public Resource<Z> resource;
    public boolean isRecycled;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final StateVerifier getVerifier(){
        return stateVerifier;
    }

    @Override
    public final Z get() {
        return resource.get();
    }


    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        if (isLocked) {
            isLocked = false;
            // A recycle requested while locked was only recorded; now that isLocked is false,
            // calling recycle again releases the resource and the wrapper.
            if (isRecycled) {
                recycle();
                return;
            }
            return;
        }
        // Reached when unlock is called while not locked, for example a second unlock in a row.
        throw new IllegalStateException("Already unlocked");
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        if (!isLocked) {
            resource.recycle();
            resource = null;
            POOL.release(this);
        }
    }

}
