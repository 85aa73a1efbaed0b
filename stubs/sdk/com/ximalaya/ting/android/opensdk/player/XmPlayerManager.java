// Stand-in for the Ximalaya open SDK player (not served by any registry; the real one is a
// service that streams audio). This one is a device without sound: it keeps the play list, the
// current index, the position and the state, and lets the position run on a main-thread clock
// while "playing", so the app sees what it would see with the real player.
// States (PlayerConstants values the callers test): 0 idle, 9 preparing, 3 playing, 5 paused,
// 6 stopped (stop(), or the end of the list).
// Listener calls, all on the main thread: playList/playNext/playPre/the end of a track give
// onSoundSwitch(last, current) at once, then, on the next loop of the main thread (as the real
// service answers later), onSoundPrepared and onPlayStart; play() gives onPlayStart, pause()
// onPlayPause, stop() onPlayStop; while playing, onPlayProgress(position ms, duration ms) every
// second and seekTo; at the end of a track onSoundPlayComplete (the index still on that track),
// then the next track starts, or the player stops at 6 after the last one. It never calls onError
// or the buffering callbacks: nothing is fetched.
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_STOPPED = 6;
    private static final int STATE_PREPARING = 9;
    private static final int TICK_MS = 1000;

    private static XmPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private CommonTrackList<Track> trackList;
    private int index = -1;
    private int position;
    private int status = STATE_IDLE;
    // Counts the switches and starts, so that a start or tick posted before the last change is dropped.
    private int generation;

    private XmPlayerManager() {
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /**
     * The real player binds its service here; this one has none to bind.
     */
    public void init() {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public void playList(List<Track> list, int startIndex) {
        PlayableModel last = currentTrack();
        trackList = new CommonTrackList<>(new ArrayList<>(list));
        switchTo(last, startIndex);
    }

    public void playList(CommonTrackList list, int startIndex) {
        playList(list.getTracks(), startIndex);
    }

    public void play() {
        if (trackList == null || (status != STATE_PAUSED && status != STATE_STOPPED)) {
            return;
        }
        start();
    }

    public void pause() {
        if (status != STATE_STARTED && status != STATE_PREPARING) {
            return;
        }
        generation++;
        status = STATE_PAUSED;
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onPlayPause();
        }
    }

    public void stop() {
        if (status != STATE_STARTED && status != STATE_PAUSED && status != STATE_PREPARING) {
            return;
        }
        generation++;
        status = STATE_STOPPED;
        position = 0;
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onPlayStop();
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            switchTo(currentTrack(), index + 1);
        }
    }

    public void playPre() {
        if (hasPreSound()) {
            switchTo(currentTrack(), index - 1);
        }
    }

    public void seekTo(int pos) {
        if (trackList == null) {
            return;
        }
        position = Math.max(0, Math.min(pos, getDuration()));
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onPlayProgress(position, getDuration());
        }
    }

    public boolean hasNextSound() {
        return trackList != null && index + 1 < trackList.getTracks().size();
    }

    public boolean hasPreSound() {
        return trackList != null && index > 0;
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    public int getPlayerStatus() {
        return status;
    }

    public int getCurrentIndex() {
        return index;
    }

    public CommonTrackList getCommonTrackList() {
        return trackList;
    }

    /**
     * The current track's length in milliseconds (Track.getDuration is in seconds).
     */
    public int getDuration() {
        if (trackList == null) {
            return 0;
        }
        return trackList.getTracks().get(index).getDuration() * 1000;
    }

    public int getCurrentTrackPlayedDuration() {
        return position;
    }

    private Track currentTrack() {
        return trackList == null ? null : trackList.getTracks().get(index);
    }

    private void switchTo(PlayableModel last, int newIndex) {
        index = newIndex;
        position = 0;
        status = STATE_PREPARING;
        final int gen = ++generation;
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onSoundSwitch(last, trackList.getTracks().get(index));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                for (IXmPlayerStatusListener l : listenersCopy()) {
                    l.onSoundPrepared();
                }
                start();
            }
        });
    }

    private void start() {
        status = STATE_STARTED;
        final int gen = ++generation;
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onPlayStart();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gen != generation) {
                    return;
                }
                tick();
                if (gen == generation) {
                    handler.postDelayed(this, TICK_MS);
                }
            }
        }, TICK_MS);
    }

    private void tick() {
        int duration = getDuration();
        position = Math.min(position + TICK_MS, duration);
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onPlayProgress(position, duration);
        }
        if (position < duration) {
            return;
        }
        int gen = generation;
        for (IXmPlayerStatusListener l : listenersCopy()) {
            l.onSoundPlayComplete();
        }
        if (gen != generation) {
            // A listener already changed the track or the state.
            return;
        }
        if (hasNextSound()) {
            switchTo(currentTrack(), index + 1);
        } else {
            generation++;
            status = STATE_STOPPED;
            position = 0;
        }
    }

    private List<IXmPlayerStatusListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }
}
