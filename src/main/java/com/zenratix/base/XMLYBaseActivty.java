/*
 * Base screen for audio playback built on FragmentActivity: it applies the status bar color,
 * tracks connectivity on Android 7.0 and later, and registers itself as a player status listener.
 * onCreate adds the player listener and the receiver, and onDestroy removes both. The one player
 * callback with behaviour is onSoundPlayComplete, which records the listening position through
 * OtherUtils.saveVoice when a track ends; every other player callback is empty.
 */
package com.zenratix.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.githang.statusbar.StatusBarCompat;
import com.zenratix.utilactivity.XMLYPlayManager;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ToastUtil;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.List;

public class XMLYBaseActivty extends FragmentActivity implements NetBroadcastReceiver.NetChangeListener, IXmPlayerStatusListener {

    // 适配android7.0+监听网络
    private NetBroadcastReceiver netBroadcastReceiver;
    public static NetBroadcastReceiver.NetChangeListener listener;

    //1:WIFI network, 0:MOBILE network, -1:NONE network
    private int netMobile;

    private boolean mIsExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same color literal as BaseActivity, written inline here.
        StatusBarCompat.setStatusBarColor(this, 0xff086cd6);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netBroadcastReceiver = new NetBroadcastReceiver();
            // 注册广播
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
        // Added on the player manager for this context and removed in onDestroy, so the player
        // keeps no reference to this screen once it is destroyed.
        XmPlayerManager.getInstance(this).addPlayerStatusListener(this);
    }

    @Override
    public void onChangeListener(int status) {
        this.netMobile = status;
        switch (netMobile) {
            case 1:
                ToastUtil.showToast("WIFI已连接");
                break;
            case 0:
                ToastUtil.showToast("移动数据已连接");
                break;
            case -1:
                ToastUtil.showToast("无网络");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player listener is removed before super.onDestroy, while the receiver is
        // unregistered after it.
        XmPlayerManager.getInstance(this).removePlayerStatusListener(this);
        super.onDestroy();
        if (netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver);
        }
    }
    /**
     * When a track finishes and another follows, saves the next track as the user's listening
     * position, with the next track's title. Example: currentIndex 2 in a list of 10 saves "4" as
     * the position (1-based), "10" as the size and "3" as the last argument (the next track's
     * index). Nothing is saved if there is no track list, no next sound or no logged-in user.
     */
    @Override
    public void onSoundPlayComplete() {
        // 播放完成
        XmPlayerManager playerManager = XMLYPlayManager.getInstance();
        // The player here comes from XMLYPlayManager.getInstance(), not from
        // XmPlayerManager.getInstance(this) as in onCreate.
        int currentIndex = playerManager.getCurrentIndex();
        CommonTrackList<Track> commonList = playerManager.getCommonTrackList();
        if(commonList != null){
            List<Track> datalist = commonList.getTracks();
            // hasNextSound() is checked before datalist.get(currentIndex + 1), so that read only
            // happens when the player reports a following track.
            if(datalist != null && playerManager.hasNextSound()){
                Track model = datalist.get(currentIndex + 1);
                if(model != null){
                    if(Constans.user != null){
                        // size is the length of the whole track list, not of the tracks that
                        // remain.
                        int size = datalist.size();
                        String albumName = model.getAlbum().getAlbumTitle();
                        long albumId = model.getAlbum().getAlbumId();
                        String albumImage = model.getAlbum().getCoverUrlLarge();
                        // Arguments in order: album id, album title, position, list size, large
                        // cover URL, the user's getTelphone() value, next track title and next
                        // track index; the numbers become strings by concatenation.
                        OtherUtils.saveVoice(""+albumId,albumName,""+(currentIndex + 2),""+size,albumImage,Constans.user.getTelphone(),model.getTrackTitle(),""+(currentIndex + 1));
                    }
                }
            }
        }
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int percent) {

    }

    @Override
    public void onPlayProgress(int currPos, int duration) {

    }

    @Override
    public boolean onError(XmPlayerException exception) {
        // Returns false and does nothing else with the exception.
        return false;
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }


    @Override
    public void onPlayStop() {

    }
}
