package app.core.common.shared.support.internal;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Pooled wrapper. recycle() while locked only sets a flag, and the real recycle happens at unlock.
 */
public final class LockedResource<Z> implements Resource<Z>, ObjectPools.Poolable {

    public static final ObjectPools.Pool POOL =
            ObjectPools.newPool(
                    20,
                    new ObjectPools.Factory() {
                        @Override
                        public Object create() {
                            return new LockedResource<>();
                        }
                    });

    public boolean isLocked;
    public Resource<Z> resource;
    public boolean isRecycled;
    public final StateVerifier.Default stateVerifier = new StateVerifier.Default();

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    public final StateVerifier.Default getVerifier(){
        return stateVerifier;
    }

    @Override
    public final Z get() {
        return resource.get();
    }


    /**
     * A second unlock throws. If recycle() was called while locked, the deferred recycle runs now.
     */
    public synchronized void unlock() {
        stateVerifier.verify();
        if (isLocked) {
            isLocked = false;
            if (isRecycled) {
                recycle();
                return;
            }
            return;
        }
        throw new IllegalStateException("Already unlocked");
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.verify();
        // Set even while locked, so unlock() can finish the recycle.
        isRecycled = true;
        if (!isLocked) {
            // resource becomes null, so get, getSize and getResourceClass throw until the instance
            // is reused from the pool.
            resource.recycle();
            resource = null;
            POOL.release(this);
        }
    }

}
