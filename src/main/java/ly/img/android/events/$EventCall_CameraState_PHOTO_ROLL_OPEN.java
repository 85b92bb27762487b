package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "CameraState.PHOTO_ROLL_OPEN" event to each listener of an event set, with a
 * synchronous, a main-thread and a worker-thread entry point.
 */
public class $EventCall_CameraState_PHOTO_ROLL_OPEN implements EventCall {
    static {
        // The key string must match the one used to look the event up; the entry only exists after
        // this class is initialised.
        ImglyEventDispatcher.eventInterfaces.put("CameraState.PHOTO_ROLL_OPEN", new $EventCall_CameraState_PHOTO_ROLL_OPEN());
    }

    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
        // A refused read lock skips dispatch entirely, and readUnlock is then not called.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            // The index advances on every get, and the first null stops the loop, so listeners
            // after a null slot are never reached.
            while ((next = eventSet.get(i++)) != null) {
                ((Synchrony) eventSet).$callEvent_CameraState_PHOTO_ROLL_OPEN(next, revert);
            }
        } finally {
            // Unlocking in finally keeps the lock balanced even when a listener throws.
            eventSet.readUnlock();
        }
    }

    @Override
    public void callInMainThread(EventSetInterface eventSet, boolean revert) {
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((MainThread) eventSet).$callEvent_CameraState_PHOTO_ROLL_OPEN_MAIN_TREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    @Override
    public void callOnWorkerThread(EventSetInterface eventSet, boolean revert) {
        // The event set must implement WorkerThread; otherwise a ClassCastException is thrown
        // inside the try and the lock is still released.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((WorkerThread) eventSet).$callEvent_CameraState_PHOTO_ROLL_OPEN_WORKER_THREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    public interface Synchrony<T> {
        /**
         * Fires when the user opens the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_OPEN(T eventData, boolean revert);
    }

    public interface MainThread<T> {
        /**
         * Fires when the user opens the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_OPEN_MAIN_TREAD(T eventData, boolean revert);
    }

    public interface WorkerThread<T> {
        /**
         * Fires when the user opens the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_OPEN_WORKER_THREAD(T eventData, boolean revert);
    }
}
