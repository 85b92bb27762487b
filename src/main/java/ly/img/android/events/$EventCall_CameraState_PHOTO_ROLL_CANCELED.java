package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "CameraState.PHOTO_ROLL_CANCELED" event to every listener held by the given event
 * set, in one of three threading variants.
 */
public class $EventCall_CameraState_PHOTO_ROLL_CANCELED implements EventCall {
    static {
        // Registration happens when the class is initialised, so the dispatcher can only find this
        // event once the class has been loaded.
        ImglyEventDispatcher.eventInterfaces.put("CameraState.PHOTO_ROLL_CANCELED", new $EventCall_CameraState_PHOTO_ROLL_CANCELED());
    }

    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
        // If the read lock is not granted, no listener is called and nothing has to be unlocked.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            // Listeners are read by index until get returns null, so a null entry ends the loop
            // early and an empty set calls nothing.
            while ((next = eventSet.get(i++)) != null) {
                ((Synchrony) eventSet).$callEvent_CameraState_PHOTO_ROLL_CANCELED(next, revert);
            }
        } finally {
            // Released in finally so a listener that throws still frees the read lock.
            eventSet.readUnlock();
        }
    }

    @Override
    public void callInMainThread(EventSetInterface eventSet, boolean revert) {
        // Same lock rule as call; the only difference is that the event set is cast to MainThread.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((MainThread) eventSet).$callEvent_CameraState_PHOTO_ROLL_CANCELED_MAIN_TREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    @Override
    public void callOnWorkerThread(EventSetInterface eventSet, boolean revert) {
        // Same lock rule as call; here the event set must implement WorkerThread, or the cast
        // fails at the first listener.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((WorkerThread) eventSet).$callEvent_CameraState_PHOTO_ROLL_CANCELED_WORKER_THREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    /**
     * The event set passed to call must implement this interface, since call casts it without a
     * check.
     */
    public interface Synchrony<T> {
        /**
         * Fires when the user cancels the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_CANCELED(T eventData, boolean revert);
    }

    public interface MainThread<T> {
        /**
         * Fires when the user cancels the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_CANCELED_MAIN_TREAD(T eventData, boolean revert);
    }

    public interface WorkerThread<T> {
        /**
         * Fires when the user cancels the photo roll.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PHOTO_ROLL_CANCELED_WORKER_THREAD(T eventData, boolean revert);
    }
}
