/*
 * Checks the handlers that the four camera event classes register, by firing every event in all
 * three variants at a reflection proxy that acts as the event set. loadEventClasses loads the
 * classes once, which registers the handlers and collects the interfaces the proxy must implement.
 * Each test builds a Recorder and fires through fire, which looks up the handler by name and picks
 * the variant. The tests pin down listener order, lock counts, the stop at a null entry, and the
 * release of the lock when a listener throws.
 */
package ly.img.android.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Fires the four camera events through the handlers that the event classes register.
 */
public class CameraStateEventsTest {
    private static final String[] EVENTS = {
        "PHOTO_ROLL_OPEN", "PHOTO_ROLL_CANCELED", "PICTURE_TAKE", "PICTURE_TAKEN"
    };
    /** The three variants, each with the suffix of the listener method it reaches. */
    private static final String[][] VARIANTS = {
        {"call", ""}, {"callInMainThread", "_MAIN_TREAD"}, {"callOnWorkerThread", "_WORKER_THREAD"}
    };
    /**
     * Filled once before any test and read by every Recorder. The proxy can be cast to, and
     * receive calls for, only the interfaces listed here.
     */
    private static final List<Class<?>> SET_INTERFACES = new ArrayList<>();

    @BeforeClass
    public static void loadEventClasses() throws ClassNotFoundException {
        // Listed so that the proxy can be cast to EventSetInterface.
        SET_INTERFACES.add(EventSetInterface.class);
        for (String event : EVENTS) {
            String name = "ly.img.android.events.$EventCall_CameraState_" + event;
            // Loads the outer class, which registers its handler before any test calls fire.
            Class.forName(name);
            for (String type : new String[] {"Synchrony", "MainThread", "WorkerThread"}) {
                // Nested interfaces need the $ binary name for Class.forName.
                SET_INTERFACES.add(Class.forName(name + "$" + type));
            }
        }
    }

    @Test
    public void everyEventPassesEachListenerInOrderInAllThreeVariants() {
        // Each revert value gets a fresh Recorder, so the counts start from zero.
        for (boolean revert : new boolean[] {false, true}) {
            Recorder recorder = new Recorder(true, "a", "b");
            List<String> expected = new ArrayList<>();
            for (String event : EVENTS) {
                for (String[] variant : VARIANTS) {
                    fire(event, variant[0], recorder, revert);
                    for (String listener : new String[] {"a", "b"}) {
                        // An expected line looks like "a
                        // $callEvent_CameraState_PICTURE_TAKEN_MAIN_TREAD true" for the
                        // main-thread variant of a revert call.
                        expected.add(listener + " $callEvent_CameraState_" + event + variant[1] + " " + revert);
                    }
                }
            }
            assertEquals(expected, recorder.calls);
            // 4 events times 3 variants gives 12 firings, and each takes and releases the lock
            // once.
            assertEquals(12, recorder.locks);
            assertEquals(12, recorder.unlocks);
        }
    }

    @Test
    public void refusedReadLockCallsNoListenerAndNoUnlock() {
        Recorder recorder = new Recorder(false, "a");
        fireAll(recorder);
        assertEquals(12, recorder.locks);
        // A refused lock still counts 12 readLock calls, but it brings no get, no listener call
        // and no unlock.
        assertEquals(0, recorder.unlocks);
        assertTrue(recorder.calls.isEmpty());
    }

    @Test
    public void nullEntryEndsTheLoopAndTheLockIsReleased() {
        // The null at index 1 stops the walk, so b at index 2 is never reached.
        Recorder recorder = new Recorder(true, "a", null, "b");
        fireAll(recorder);
        assertEquals(12, recorder.calls.size());
        for (String line : recorder.calls) {
            assertTrue(line, line.startsWith("a "));
        }
        assertEquals(12, recorder.unlocks);

        // With no listeners, get(0) is already null, yet the lock is still taken and released on
        // every firing.
        Recorder empty = new Recorder(true);
        fireAll(empty);
        assertTrue(empty.calls.isEmpty());
        assertEquals(12, empty.unlocks);
    }

    @Test
    public void throwingListenerStillReleasesTheLockAndTheExceptionReachesTheCaller() {
        Recorder recorder = new Recorder(true, "boom", "b");
        int fired = 0;
        for (String event : EVENTS) {
            for (String[] variant : VARIANTS) {
                try {
                    fire(event, variant[0], recorder, false);
                    fail(event + " " + variant[0] + " swallowed the listener's exception");
                } catch (IllegalStateException expected) {
                    assertEquals("boom", expected.getMessage());
                }
                // The unlock count rises with each firing even though every call threw.
                assertEquals(++fired, recorder.unlocks);
            }
        }
        // Only "boom" is recorded, so the exception stops the walk before b.
        assertEquals(12, recorder.calls.size());
        for (String line : recorder.calls) {
            assertTrue(line, line.startsWith("boom "));
        }
    }

    private static void fireAll(Recorder recorder) {
        for (String event : EVENTS) {
            for (String[] variant : VARIANTS) {
                fire(event, variant[0], recorder, false);
            }
        }
    }

    /**
     * Any variant name other than the first two goes to callOnWorkerThread.
     */
    private static void fire(String event, String variant, Recorder recorder, boolean revert) {
        EventCall handler = ImglyEventDispatcher.eventInterfaces.get("CameraState." + event);
        EventSetInterface set = recorder.set;
        if (variant.equals("call")) {
            handler.call(set, revert);
        } else if (variant.equals("callInMainThread")) {
            handler.callInMainThread(set, revert);
        } else {
            handler.callOnWorkerThread(set, revert);
        }
    }

    /**
     * Backs an event set that implements all twelve listener interfaces: it records each listener
     * call as "listener method revert" and counts the locks; the listener "boom" throws after it is
     * recorded.
     */
    private static class Recorder {
        /**
         * Returned by every readLock call.
         */
        private final boolean granted;
        private final List<String> listeners;
        final List<String> calls = new ArrayList<>();
        int locks;
        int unlocks;
        final EventSetInterface set;

        Recorder(boolean granted, String... listeners) {
            this.granted = granted;
            this.listeners = Arrays.asList(listeners);
            // Calls to any listener method land in the default branch below.
            set = (EventSetInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                    SET_INTERFACES.toArray(new Class<?>[0]), (proxy, method, args) -> {
                switch (method.getName()) {
                    case "readLock":
                        locks++;
                        return granted;
                    case "get":
                        int index = (Integer) args[0];
                        // A null entry in the list comes back as null too, which the handler
                        // treats as the end of the walk.
                        return index < this.listeners.size() ? this.listeners.get(index) : null;
                    case "readUnlock":
                        unlocks++;
                        return null;
                    default:
                        // Listener methods take the listener and the revert flag as args[0] and
                        // args[1]. For example, listener "a" on a forward call records "a
                        // $callEvent_CameraState_PICTURE_TAKE false".
                        calls.add(args[0] + " " + method.getName() + " " + args[1]);
                        if ("boom".equals(args[0])) {
                            throw new IllegalStateException("boom");
                        }
                        return null;
                }
            });
        }
    }
}
