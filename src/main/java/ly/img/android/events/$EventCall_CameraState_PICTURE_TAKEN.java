package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "CameraState.PICTURE_TAKEN" event to each listener of an event set,
 * synchronously, on the main thread or on a worker thread.
 */
public class $EventCall_CameraState_PICTURE_TAKEN implements EventCall {
    static {
        // This key must match the name the event is fired under, or the dispatcher never finds
        // this handler.
        ImglyEventDispatcher.eventInterfaces.put("CameraState.PICTURE_TAKEN", new $EventCall_CameraState_PICTURE_TAKEN());
    }

    @Override
    public void call(EventSetInterface eventSet, boolean revert) {
        // A failed read lock means no dispatch, and there is no unlock to pair with it.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            // Each listener is passed in turn with the same revert flag, until get returns null.
            while ((next = eventSet.get(i++)) != null) {
                ((Synchrony) eventSet).$callEvent_CameraState_PICTURE_TAKEN(next, revert);
            }
        } finally {
            // Releasing in finally keeps the lock count right if a listener throws.
            eventSet.readUnlock();
        }
    }

    @Override
    public void callInMainThread(EventSetInterface eventSet, boolean revert) {
        // Same lock and loop rules as call, but the event set must implement MainThread.
        if (!eventSet.readLock()) {
            return;
        }
        try {
            int i = 0;
            Object next;
            while ((next = eventSet.get(i++)) != null) {
                ((MainThread) eventSet).$callEvent_CameraState_PICTURE_TAKEN_MAIN_TREAD(next, revert);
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
                ((WorkerThread) eventSet).$callEvent_CameraState_PICTURE_TAKEN_WORKER_THREAD(next, revert);
            }
        } finally {
            eventSet.readUnlock();
        }
    }

    public interface Synchrony<T> {
        /**
         * Fires when a picture has been taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKEN(T eventData, boolean revert);
    }

    public interface MainThread<T> {
        /**
         * Fires when a picture has been taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKEN_MAIN_TREAD(T eventData, boolean revert);
    }

    public interface WorkerThread<T> {
        /**
         * Fires when a picture has been taken.
         *
         * @param eventData the eventData object
         * @param revert is it a revert call or a forward call
         */
        void $callEvent_CameraState_PICTURE_TAKEN_WORKER_THREAD(T eventData, boolean revert);
    }
}
