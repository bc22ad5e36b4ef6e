// Stand-in for the DLNA middleware's media controller (middleware.dlna, native, not served by any
// registry; a device is not rebuilt). The device list holds this phone ("my_phone_for_dlna") and
// one renderer; the DMC_ calls change the selected renderer's state and answer 0, or -1 when no
// renderer (or no media for play) is set.
package middleware.dlna;

import java.util.ArrayList;
import java.util.List;

public final class DMC {

    public static final String MY_PHONE_UUID = "my_phone_for_dlna";

    private static final List<RenderList> renders = new ArrayList<>();
    private static RenderList current;

    static {
        renders.add(new RenderList(MY_PHONE_UUID, "本机播放"));
        renders.add(new RenderList("uuid:renderer-living-room-0001", "客厅电视"));
    }

    private DMC() {
    }

    public static List<RenderList> getRenderList() {
        return new ArrayList<>(renders);
    }

    public static int DMC_SetRender(String uuid) {
        for (RenderList r : renders) {
            if (r.getUUID().equals(uuid)) {
                current = r;
                return 0;
            }
        }
        return -1;
    }

    public static int DMC_SetURI(String uri, String title) {
        if (current == null) {
            return -1;
        }
        current.uri = uri;
        current.state = RenderList.STOPPED;
        return 0;
    }

    public static int DMC_Play() {
        if (current == null || current.uri == null) {
            return -1;
        }
        current.state = RenderList.PLAYING;
        return 0;
    }

    public static int DMC_Stop() {
        if (current == null) {
            return -1;
        }
        current.state = RenderList.STOPPED;
        return 0;
    }
}
