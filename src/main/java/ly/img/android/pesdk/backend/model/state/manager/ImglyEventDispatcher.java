package ly.img.android.pesdk.backend.model.state.manager;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.EventCall;

/**
 * Holds the handler of every loaded event by its event name.
 */
public class ImglyEventDispatcher {
    /**
     * The handlers by event name, such as "CameraState.PICTURE_TAKEN"; each event class puts its own
     * entry when it is loaded.
     */
    public static final Map<String, EventCall> eventInterfaces = new HashMap<>();
}
