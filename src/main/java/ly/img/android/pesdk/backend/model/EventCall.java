package ly.img.android.pesdk.backend.model;

/**
 * The handler of one event: it passes the event to every listener of an event set, in one of three
 * threading variants.
 */
public interface EventCall {
    /**
     * Passes the event to every listener of the set on the calling thread.
     *
     * @param eventSet the event set whose listeners are called
     * @param revert is it a revert call or a forward call
     */
    void call(EventSetInterface eventSet, boolean revert);

    /**
     * Passes the event to every listener of the set through its main-thread method.
     *
     * @param eventSet the event set whose listeners are called
     * @param revert is it a revert call or a forward call
     */
    void callInMainThread(EventSetInterface eventSet, boolean revert);

    /**
     * Passes the event to every listener of the set through its worker-thread method.
     *
     * @param eventSet the event set whose listeners are called
     * @param revert is it a revert call or a forward call
     */
    void callOnWorkerThread(EventSetInterface eventSet, boolean revert);
}
