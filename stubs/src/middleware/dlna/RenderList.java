// Stand-in for the DLNA middleware's renderer entry (middleware.dlna, native, not served by any
// registry; a device is not rebuilt). It keeps the state that DMC commands give the renderer.
package middleware.dlna;

public class RenderList {

    public static final String STOPPED = "STOPPED";
    public static final String PLAYING = "PLAYING";

    private final String uuid;
    private final String name;
    String uri;
    String state = STOPPED;

    public RenderList(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUUID() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getURI() {
        return uri;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}
