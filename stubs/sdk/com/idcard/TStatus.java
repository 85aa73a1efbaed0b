// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
package com.idcard;

public enum TStatus {
    TR_OK,
    TR_FAIL,
    TR_TIME_OUT
}
