// Stand-in for the app's REST server: a refused request, answered in the envelope as {code, message}.
package stubserver;

public class Refused extends RuntimeException {
    final String code;

    public Refused(String message) {
        this("500", message);
    }

    public Refused(String code, String message) {
        super(message);
        this.code = code;
    }
}
