/*
 * Fires the four camera events of the event library at an event set built from the command-line
 * arguments, and prints one line for each listener reached. For each event, main first loads the
 * event class so that it registers its handler in ImglyEventDispatcher. It then fires the event
 * forward three times: on the calling thread, through the main-thread variant, and on a single
 * worker thread. Each handler reads the listeners through readLock, get and readUnlock, and calls
 * the matching $callEvent method with each one.
 */
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_CANCELED;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_OPEN;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKE;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKEN;
import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Fires the four camera events, in all three variants, over the listeners named on the command line,
 * and prints a line for each listener reached.
 */
public class CameraEvents implements EventSetInterface,
        $EventCall_CameraState_PHOTO_ROLL_OPEN.Synchrony<String>,
        $EventCall_CameraState_PHOTO_ROLL_OPEN.MainThread<String>,
        $EventCall_CameraState_PHOTO_ROLL_OPEN.WorkerThread<String>,
        $EventCall_CameraState_PHOTO_ROLL_CANCELED.Synchrony<String>,
        $EventCall_CameraState_PHOTO_ROLL_CANCELED.MainThread<String>,
        $EventCall_CameraState_PHOTO_ROLL_CANCELED.WorkerThread<String>,
        $EventCall_CameraState_PICTURE_TAKE.Synchrony<String>,
        $EventCall_CameraState_PICTURE_TAKE.MainThread<String>,
        $EventCall_CameraState_PICTURE_TAKE.WorkerThread<String>,
        $EventCall_CameraState_PICTURE_TAKEN.Synchrony<String>,
        $EventCall_CameraState_PICTURE_TAKEN.MainThread<String>,
        $EventCall_CameraState_PICTURE_TAKEN.WorkerThread<String> {
    /**
     * Event names in firing order. Each name is appended to the event class name to load that
     * class, and to "CameraState." to look up its handler.
     */
    private static final String[] EVENTS = {
        "PHOTO_ROLL_OPEN", "PHOTO_ROLL_CANCELED", "PICTURE_TAKE", "PICTURE_TAKEN"
    };

    /**
     * Only the read half is used. A read lock must be released by the thread that took it, so each
     * readLock and its readUnlock run on one thread.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<String> listeners;

    private CameraEvents(List<String> listeners) {
        this.listeners = listeners;
    }

    /**
     * Loads the event classes and fires each event over the listeners given as arguments.
     *
     * @param args the names of the listeners
     * @throws Exception when an event class is missing or a worker-thread call fails
     */
    public static void main(String[] args) throws Exception {
        // With no arguments, every event reaches no listener and nothing is printed.
        CameraEvents set = new CameraEvents(Arrays.asList(args));
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            for (String event : EVENTS) {
                // Loading the class runs its static setup, which puts its handler into
                // eventInterfaces. Without this the lookup yields null, and the next call throws a
                // NullPointerException.
                Class.forName("ly.img.android.events.$EventCall_CameraState_" + event);
                EventCall handler = ImglyEventDispatcher.eventInterfaces.get("CameraState." + event);
                // false marks a forward call. For listeners x and y the output runs x then y for
                // call, then x and y for callInMainThread, then for callOnWorkerThread.
                handler.call(set, false);
                handler.callInMainThread(set, false);
                // get() waits for the worker, which keeps the output in order. It rethrows any
                // failure wrapped in an ExecutionException.
                worker.submit(() -> handler.callOnWorkerThread(set, false)).get();
            }
        } finally {
            // Without shutdown, the executor's live thread would keep the JVM running. The finally
            // block also covers a failed lookup or call.
            worker.shutdown();
        }
    }

    @Override
    public boolean readLock() {
        // tryLock does not wait. When the handler gets false, it calls no listener and skips
        // readUnlock.
        return lock.readLock().tryLock();
    }

    @Override
    public Object get(int index) {
        // The null one past the end stops the handler's walk. For listeners x and y, get(2)
        // returns null after x and y have been called.
        return index < listeners.size() ? listeners.get(index) : null;
    }

    @Override
    public void readUnlock() {
        lock.readLock().unlock();
    }

    private static void print(String listener, String event, String variant, boolean revert) {
        // For listener x and PICTURE_TAKEN via call, this prints "x got CameraState.PICTURE_TAKEN
        // via call (revert=false)".
        System.out.println(listener + " got CameraState." + event + " via " + variant + " (revert=" + revert + ")");
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_OPEN(String listener, boolean revert) {
        // The twelve listener methods differ only in the event and variant they print. The handler
        // passes each listener it got from get as the first argument.
        print(listener, "PHOTO_ROLL_OPEN", "call", revert);
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_OPEN_MAIN_TREAD(String listener, boolean revert) {
        print(listener, "PHOTO_ROLL_OPEN", "callInMainThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_OPEN_WORKER_THREAD(String listener, boolean revert) {
        print(listener, "PHOTO_ROLL_OPEN", "callOnWorkerThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_CANCELED(String listener, boolean revert) {
        print(listener, "PHOTO_ROLL_CANCELED", "call", revert);
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_CANCELED_MAIN_TREAD(String listener, boolean revert) {
        print(listener, "PHOTO_ROLL_CANCELED", "callInMainThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PHOTO_ROLL_CANCELED_WORKER_THREAD(String listener, boolean revert) {
        print(listener, "PHOTO_ROLL_CANCELED", "callOnWorkerThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKE(String listener, boolean revert) {
        print(listener, "PICTURE_TAKE", "call", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKE_MAIN_TREAD(String listener, boolean revert) {
        print(listener, "PICTURE_TAKE", "callInMainThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKE_WORKER_THREAD(String listener, boolean revert) {
        print(listener, "PICTURE_TAKE", "callOnWorkerThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKEN(String listener, boolean revert) {
        print(listener, "PICTURE_TAKEN", "call", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKEN_MAIN_TREAD(String listener, boolean revert) {
        print(listener, "PICTURE_TAKEN", "callInMainThread", revert);
    }

    @Override
    public void $callEvent_CameraState_PICTURE_TAKEN_WORKER_THREAD(String listener, boolean revert) {
        print(listener, "PICTURE_TAKEN", "callOnWorkerThread", revert);
    }
}
