// Stand-in for the PingAn BIAP component (zalvalin.pingan.ai.request.biap.Biap, part of the
// electronic social-security card SDK, not served by any registry). getMainUrl() gives the card
// service's entry page, to which the app appends the signed query. The real address comes with the
// SDK; the stand-in gives the social-security-card H5 host the app already uses for this service
// (ESSCardActivity's prodUrl). EsscSDK opens nothing, so the page is never loaded here.
package zalvalin.pingan.ai.request.biap;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    public String getMainUrl() {
        return "https://h5.ssc-app.example/socialsecurity/";
    }
}
