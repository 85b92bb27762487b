package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "CameraState.PICTURE_TAKE" event to the listeners of an event set, in three
 * threading variants that differ only in the interface cast to.
 */
public class $EventCall_CameraState_PICTURE_TAKE implements EventCall {
    static {
        // Registered in a static block, so the event is known to the dispatcher only after this
        // class has been loaded.
        ImglyEventDispatcher.eventInterfaces.put("CameraState.PICTURE_TAKE", new $EventCall_CameraState_PICTURE_TAKE());
    }

    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
        // No listener runs without the read lock, and an unlock follows only a successful lock.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            // Iteration ends at the first null from get, so an empty set makes no call at all.
            while ((next = eventSet.get(i++)) != null) {
                ((Synchrony) eventSet).$callEvent_CameraState_PICTURE_TAKE(next, revert);
            }
        } finally {
            // The finally block frees the lock on both normal and exceptional exit.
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
                ((MainThread) eventSet).$callEvent_CameraState_PICTURE_TAKE_MAIN_TREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    @Override
    public void callOnWorkerThread(EventSetInterface eventSet, boolean revert) {
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((WorkerThread) eventSet).$callEvent_CameraState_PICTURE_TAKE_WORKER_THREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    /**
     * call casts the event set to this interface unchecked, so the set must implement it.
     */
    public interface Synchrony<T> {
        /**
         * Fires when a picture is to be taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKE(T eventData, boolean revert);
    }

    public interface MainThread<T> {
        /**
         * Fires when a picture is to be taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKE_MAIN_TREAD(T eventData, boolean revert);
    }

    public interface WorkerThread<T> {
        /**
         * Fires when a picture is to be taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKE_WORKER_THREAD(T eventData, boolean revert);
    }
}
