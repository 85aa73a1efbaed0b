// Stand-in for the Kuaishou (快手联盟) ad and content SDK, com.kwad.sdk.api (not served by any
// registry). Entry point: hands out the one KsLoadManager; what each load answers is said there.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
