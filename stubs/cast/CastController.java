// Stand-in for the DLNA renderer control: no renderer is here, so it keeps what it was asked to play.
package cast;

public class CastController {
    public String url;
    public String name;
    public CastScreen callback;

    public void play(String url, String name, CastScreen callback) {
        this.url = url;
        this.name = name;
        this.callback = callback;
    }
}
