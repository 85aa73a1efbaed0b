// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
// The card types the engine reads: the 2nd-generation ID card and bank cards.
package com.idcard;

public enum TengineID {
    TIDCARD2,
    TIDBANK
}
