// Stand-in for the Ximalaya open SDK (not served by any registry): the error a player listener
// gets in onError. The stand-in player plays no audio, so it never raises one.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
