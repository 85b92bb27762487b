package ly.img.android.pesdk.backend.model;

/**
 * The set of listeners that an event is dispatched over. The library's caller implements it, together
 * with the Synchrony, MainThread and WorkerThread interfaces of each event it receives.
 */
public interface EventSetInterface {
    /**
     * Takes the read lock of the set.
     *
     * @return true when the read lock is granted
     */
    boolean readLock();

    /**
     * Returns the listener at the given index.
     *
     * @param index the index of the listener
     * @return the listener, or null past the last one
     */
    Object get(int index);

    /**
     * Releases the read lock taken by readLock.
     */
    void readUnlock();
}
