// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
// Without a started engine nothing is recognised: loading and recognising fail and the field and
// head-image buffers are empty. Serializable because EngineConfig carries it in an Intent.
package com.idcard;

import android.content.Context;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {

    /**
     * @return 引擎时间密钥; 没有授权, 为空
     */
    public String TR_GetEngineTimeKey() {
        return "";
    }

    /**
     * 初始化引擎并验证密钥: 没有有效密钥, 引擎过期
     */
    public TStatus TR_StartUP(Context context, String key) {
        return TStatus.TR_TIME_OUT;
    }

    public TStatus TR_SetSupportEngine(TengineID engineID) {
        return TStatus.TR_OK;
    }

    public TStatus TR_SetParam(TParam param, int value) {
        return TStatus.TR_OK;
    }

    /**
     * @return 授权有效期; 没有授权, 为空
     */
    public String TR_GetUseTimeString() {
        return "";
    }

    public String TR_GetCopyrightInfo() {
        return "TR ID-card OCR engine (stand-in, no licence)";
    }

    public TStatus TR_LoadImage(String path) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_RECOCR() {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_FreeImage() {
        return TStatus.TR_OK;
    }

    public String TR_GetOCRFieldStringBuf(TFieldID fieldID) {
        return "";
    }

    public byte[] TR_GetHeadImgBuf() {
        return new byte[0];
    }

    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
