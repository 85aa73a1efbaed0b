// Stand-in for the Ximalaya open SDK (not served by any registry): what the player plays
// (Track extends it); the player's listeners get it in onSoundSwitch.
// Serializable so that a list of tracks can travel in an Intent (AlbumTrucksAdapter puts one).
package com.ximalaya.ting.android.opensdk.model;

import java.io.Serializable;

public class PlayableModel implements Serializable {
}
