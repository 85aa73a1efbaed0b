// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
// The fields of a recognised card, returned as the result extra "info". A recognition never happens
// without the licence, so every field is empty.
package com.turui.engine;

import com.idcard.TFieldID;

import java.io.Serializable;

public class InfoCollection implements Serializable {

    public String getFieldString(TFieldID fieldID) {
        return "";
    }
}
