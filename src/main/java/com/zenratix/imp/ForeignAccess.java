/*
 * Declares lookups for third-party links; each delivers its string result through a ForeignToken
 * callback instead of returning it.
 */
package com.zenratix.imp;

/**
 * 第三方接口
 */
public interface ForeignAccess {
    void getLocalToken(ForeignToken foreignToken);

    void getAidaUrl(ForeignToken foreignToken);

    void postAidaUrl(ForeignToken foreignToken);

    void getBiCaiUrl(ForeignToken foreignToken);

    void getBicaiAssetsUrl(ForeignToken foreignToken);

    void getXMYBUrl(ForeignToken foreignToken);
}
