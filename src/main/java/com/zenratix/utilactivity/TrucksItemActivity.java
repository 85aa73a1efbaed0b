/*
 * Shows a full-screen player for the track list that the shared player already holds, and keeps
 * the title, cover, play/pause icon, elapsed and total time labels and seek bar in step with that
 * player. onCreate binds the views, takes the shared player, then fills the screen from the
 * player's current list and index. After that, the player callbacks (progress, start, completion,
 * buffering) and the single button handler update the same views. list1 holds the player's track
 * list and is always indexed with the player's current index, so both must describe the same list.
 * Dragging the seek bar sets a flag that stops progress callbacks from moving it.
 */
package com.zenratix.utilactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenratix.base.XMLYBaseActivty;
import com.zenratix.kankan.R;
import com.zenratix.utils.Constans;
import com.zenratix.utils.OtherUtils;
import com.zenratix.utils.ThreadUtil;
import com.zenratix.utils.ToastUtil;
import com.zenratix.utils.clickUtil.SingleClick;
import com.zenratix.utils.statistics.ClickStatiscs;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

public class TrucksItemActivity extends XMLYBaseActivty {

    @BindView(R.id.trucksitem_bg)
    ImageView trucksitemBg;
    @BindView(R.id.trucksitem_return)
    ImageView trucksitemReturn;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.playing_list)
    TextView playingList;
    @BindView(R.id.playing_last)
    ImageView playingLast;
    @BindView(R.id.play_stop)
    ImageView playStop;
    @BindView(R.id.playing_next)
    ImageView playingNext;
    @BindView(R.id.zw)
    TextView zw;
    @BindView(R.id.trucksitem_title)
    TextView trucksitemTitle;
    @BindView(R.id.center_img)
    CircleImageView centerImg;
    @BindView(R.id.sum_time)
    TextView sumTime;
    @BindView(R.id.tt_video_seekbar)
    AppCompatSeekBar ttVideoSeekbar;
    @BindView(R.id.play_time)
    TextView playTime;
    /**
     * True while the user drags the seek bar; onPlayProgress then leaves the bar alone so the
     * thumb does not jump back under the finger.
     */
    private boolean isSeekBarChanging;
    private Timer timer;
    /**
     * Track that was current when initIntent filled the screen; the list button reads its album id
     * and falls back to the player when this is null.
     */
    private Track track;
    /**
     * Shared player from XMLYPlayManager; every status, index and list read in this class goes
     * through it.
     */
    private XmPlayerManager instance;
    private long albumId;
    /**
     * Player's track list, looked up with the player's current index everywhere; onNewIntent
     * reloads it.
     */
    private List<Track> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw behind a transparent status bar instead of a translucent one.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_trucks_item);
        // Binding has to come before initIntent and inittime because both write to the bound
        // views, and the player must also be assigned before them.
        ButterKnife.bind(this);
        instance = XMLYPlayManager.getInstance();
        // initIntent may call finish when the player has no list, but inittime and the seek bar
        // listener still run in this call.
        initIntent();
        inittime();
        ttVideoSeekbar.setOnSeekBarChangeListener(new MySeekBar());

    }

    /**
     * Fills the elapsed and total labels once on open, but only when the player status is 5;
     * otherwise they wait for the first progress tick. Both values are milliseconds split into
     * minutes and seconds, each padded to two digits. Example: 125000 ms gives minute 125000/60000
     * = 2 and second 5000/1000 = 5, shown as 02:05.
     */
    private void inittime() {
        int playerStatus = instance.getPlayerStatus();
        if (playerStatus == 5) {
            int duration = instance.getDuration();
            long currentTrackPlayedDuration = instance.getCurrentTrackPlayedDuration();
            // The pattern prints the whole-second value with no fraction. Only one-character
            // results get a leading zero, so minutes above 99 print in full.
            DecimalFormat df1 = new DecimalFormat("##.##");
            int minute = (int) Math.floor(currentTrackPlayedDuration / 60000);
            String second = df1.format(currentTrackPlayedDuration % 60000 / 1000);
            String s = "" + minute;
            if (s.length() == 1) {
                s = "0" + s;
            }
            if (second.length() == 1) {
                second = "0" + second;
            }
            playTime.setText(s + ":" + second);

            DecimalFormat df2 = new DecimalFormat("##.##");
            int totalminute = (int) Math.floor(duration / 60000);
            String totalsecond = df2.format(duration % 60000 / 1000);
            String s2 = "" + totalminute;
            if (s2.length() == 1) {
                s2 = "0" + s2;
            }
            if (totalsecond.length() == 1) {
                totalsecond = "0" + totalsecond;
            }
            sumTime.setText(s2 + ":" + totalsecond);
        }
    }

    /**
     * Runs on each progress tick with position and duration in milliseconds. The bar is treated as
     * a 0–100 range, so 30000 of 120000 gives 25. The total label is rebuilt from duration on
     * every tick, and the elapsed label uses the same mm:ss padding as inittime.
     */
    @Override
    public void onPlayProgress(int currPos, int duration) {
        super.onPlayProgress(currPos, duration);
        if (!isSeekBarChanging) {
            ttVideoSeekbar.setProgress(new Double(new Double((double) currPos) / new Double((double) duration) * 100).intValue());
        }
        String s = OtherUtils.formatDateTime(duration);
        sumTime.setText(s);

        DecimalFormat df1 = new DecimalFormat("##.##");
        int minute =(int) Math.floor(currPos / 60000);
        String second = df1.format(currPos % 60000 / 1000);
        String minute_s = minute + "";
        String second_s = second + "";
        if (minute_s.length() == 1) {
            minute_s = "0" + minute;
        }
        if (second_s.length() == 1) {
            second_s = "0" + second;
        }
        // These copies are needed because the anonymous Runnable can only capture effectively
        // final locals, and minute_s and second_s are reassigned above.
        String finalMinute = minute_s;
        String finalSecend = second_s;
        // Only this label update is posted through ThreadUtil.runOnUIThread; the bar and total
        // label above are set directly in the callback.
        ThreadUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                playTime.setText(finalMinute + ":" + finalSecend);
            }
        });
    }

    /**
     * Resyncs the play/pause icon each time the screen returns to the front, because playback may
     * have changed while it was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (instance.isPlaying()) {
            playStop.setImageResource(R.drawable.playing);
        } else {
            playStop.setImageResource(R.drawable.stop);
        }
    }

    /**
     * When a track ends and the player reports a next one, shows the list1 entry after the index
     * read before the switch. With no next track, only the icon flips to stop.
     */
    @Override
    public void onSoundPlayComplete() {
        super.onSoundPlayComplete();
        int currentIndex = instance.getCurrentIndex();
        if (instance.hasNextSound()) {
            Track track = list1.get(currentIndex + 1);
            String trackTitle = track.getTrackTitle();
            trucksitemTitle.setText(trackTitle);
            if (centerImg != null) {
                Glide.with(getApplicationContext()).load(track.getCoverUrlLarge()).into(centerImg);
            }
        } else {
            playStop.setImageResource(R.drawable.stop);
        }
    }

    /**
     * Fills the title and cover from the player's current list and index. It closes the screen
     * when the player has no list or getTracks returns null. It also stores the current track and
     * the list in fields for later handlers. The stop icon is set only when the player is not
     * playing and its status is 5.
     */
    private void initIntent() {
        getIntent();
        CommonTrackList commonTrackList = instance.getCommonTrackList();
        if (commonTrackList == null) {
            // The return after finish keeps the code below from indexing a missing list.
            finish();
            return;
        }
        list1 = commonTrackList.getTracks();
        if (list1 == null) {
            finish();
            return;
        }
        int currentIndex = instance.getCurrentIndex();
        track = list1.get(currentIndex);
        String trackTitle = track.getTrackTitle();
        String coverUrlLarge = track.getCoverUrlLarge();

        trucksitemTitle.setText(trackTitle);
        Glide.with(this).load(coverUrlLarge).into(centerImg);
        int playerStatus = instance.getPlayerStatus();
        if (!instance.isPlaying() && playerStatus == 5) {
            playStop.setImageResource(R.drawable.stop);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        playStop.setImageResource(R.drawable.playing);
    }

    /**
     * Reuses the open screen: reloads the list from the player and shows the current track's title
     * and cover, leaving the time labels to the next progress tick.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int currentIndex = instance.getCurrentIndex();
        list1 = instance.getCommonTrackList().getTracks();
        Track track = list1.get(currentIndex);
        String trackTitle = track.getTrackTitle();
        trucksitemTitle.setText(trackTitle);
        Glide.with(this).load(track.getCoverUrlLarge()).into(centerImg);
    }

    /**
     * Single handler for all six buttons, wired by the binding class. Each case reads the player's
     * state at click time; only list1 and track come from fields.
     */
    @OnClick({R.id.trucksitem_return, R.id.playing_list, R.id.playing_last, R.id.play_stop, R.id.playing_next, R.id.zw})
    @SingleClick(1000)
    @ClickStatiscs
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trucksitem_return:
                finish();
                break;
            case R.id.playing_list:
                // 专辑列表
                if (track != null) {
                    albumId = track.getAlbum().getAlbumId();
                } else {
                    CommonTrackList commonTrackList = instance.getCommonTrackList();
                    int currentIndex = instance.getCurrentIndex();
                    albumId = commonTrackList.getTracks().get(currentIndex).getAlbum().getAlbumId();
                }
                TrackItemBottomMenu menu = new TrackItemBottomMenu(TrucksItemActivity.this, list1, albumId + "");
                // The menu reports a picked track's cover URL and title. The callback pauses on
                // status 3 or resumes on status 5, then shows the given title and cover.
                menu.getStringURL(new TrackItemBottomMenu.ReflashUI() {
                    @Override
                    public void changeUI(String pic, String s) {
                        int playerStatus = instance.getPlayerStatus();
                        switch (playerStatus) {
                            case 3:
                                instance.pause();
                                playStop.setImageResource(R.drawable.stop);
                                break;
                            case 5:
                                instance.play();
                                playStop.setImageResource(R.drawable.playing);
                                break;
                        }
                        trucksitemTitle.setText(s);
                        Glide.with(TrucksItemActivity.this).load(pic).into(centerImg);
                    }
                });
                menu.show(getSupportFragmentManager(), "listen");
                break;
            // The index is read after playPre, so the labels show the new track. Track duration is
            // multiplied by 1000 before formatting, so here it is treated as seconds, while
            // onPlayProgress passes milliseconds.
            case R.id.playing_last:
                boolean hasPreSound = instance.hasPreSound();
                if (hasPreSound) {
                    instance.playPre();
                    playStop.setImageResource(R.drawable.playing);
                    // Saving after the switch makes the stored index the new track's index.
                    itemSaveVoice(instance);
                    int currentIndex11 = instance.getCurrentIndex();
                    Track track = list1.get(currentIndex11);
                    String s = OtherUtils.formatDateTime(track.getDuration() * 1000);
                    sumTime.setText(s);
                    String trackTitle1 = track.getTrackTitle();
                    trucksitemTitle.setText(trackTitle1);
                    Glide.with(TrucksItemActivity.this).load(track.getCoverUrlLarge()).into(centerImg);

                } else {
                    ToastUtil.showToast("已经是第一个了");
                }
                break;
            // Status 3 pauses and status 5 resumes, each setting its icon. Status 6 restarts the
            // player's own list at the current index and leaves the icon to onPlayStart. Any other
            // status does nothing.
            case R.id.play_stop:
                int playerStatus1 = instance.getPlayerStatus();
                instance.isPlaying();
                switch (playerStatus1) {
                    case 3:
                        instance.pause();
                        playStop.setImageResource(R.drawable.stop);
                        break;
                    case 6:
                        CommonTrackList commonTrackList1 = instance.getCommonTrackList();
                        int currentIndex1 = instance.getCurrentIndex();
                        instance.playList(commonTrackList1, currentIndex1);
                        break;
                    case 5:
                        instance.play();
                        playStop.setImageResource(R.drawable.playing);
                        break;
                }
                break;
            // Mirrors the previous-track case, using hasNextSound and playNext and showing the
            // end-of-list toast instead.
            case R.id.playing_next:
                boolean b = instance.hasNextSound();
                if (b) {
                    instance.playNext();
                    playStop.setImageResource(R.drawable.playing);
                    itemSaveVoice(instance);
                    int currentIndex1 = instance.getCurrentIndex();
                    Track track = list1.get(currentIndex1);
                    String s = OtherUtils.formatDateTime(track.getDuration() * 1000);
                    sumTime.setText(s);
                    String trackTitle1 = track.getTrackTitle();
                    trucksitemTitle.setText(trackTitle1);
                    Glide.with(TrucksItemActivity.this).load(track.getCoverUrlLarge()).into(centerImg);
                } else {
                    ToastUtil.showToast("已经是最后一个了");
                }
                break;
            // Stops playback before closing, whereas the return button only closes the screen.
            case R.id.zw:
                instance.stop();
                finish();
                break;
        }
    }

    /**
     * From buffering start until onBufferingStop, the play button ignores taps, so it cannot pause
     * or restart playback mid-buffer.
     */
    @Override
    public void onBufferingStart() {
        super.onBufferingStart();
        playStop.setClickable(false);
        playStop.setFocusableInTouchMode(false);
    }

    @Override
    public void onBufferingStop() {
        super.onBufferingStop();
        playStop.setClickable(true);
        playStop.setFocusableInTouchMode(true);
    }

    /**
     * 保存当前播放的声音信息
     */
    private void itemSaveVoice(XmPlayerManager momPlayerManager) {
        // Stores progress only when the player has a list, a next track exists and Constans.user
        // is set. The chapter number is 1-based and the raw index 0-based, both sent as strings:
        // index 2 in a list of 10 sends "3", size "10" and index "2", together with the album id,
        // title, cover, the user's getTelphone value and the track title.
        int currentIndex = momPlayerManager.getCurrentIndex();
        CommonTrackList commonTrackList = momPlayerManager.getCommonTrackList();
        if (commonTrackList != null) {
            List<Track> momList = commonTrackList.getTracks();
            // On the last track hasNextSound is false, so nothing is saved.
            if (momList != null && momPlayerManager.hasNextSound()) {
                Track track = momList.get(currentIndex);
                if (track != null && Constans.user != null) {
                    //章节数量
                    int momListSize = momList.size();
                    String albumTitle = track.getAlbum().getAlbumTitle();
                    long albumId = track.getAlbum().getAlbumId();
                    String coverUrlLarge = track.getAlbum().getCoverUrlLarge();
                    OtherUtils.saveVoice(albumId + "", albumTitle, (currentIndex + 1) + "",
                            momListSize+"", coverUrlLarge, Constans.user.getTelphone(),
                            track.getTrackTitle(), currentIndex + "");
                }
            }
        }
    }

    /**
     * Seek bar listener; the bar's 0–100 progress becomes a position in the current track only
     * when the drag ends, not while it moves.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Clearing the flag first lets the next progress tick move the bar again.
            isSeekBarChanging = false;
            int progress = seekBar.getProgress();
            int currentIndex = instance.getCurrentIndex();
            CommonTrackList commonTrackList = instance.getCommonTrackList();
            Track track = commonTrackList.getTracks().get(currentIndex);
            //获取这首歌总的时长
            int duration = track.getDuration();
            // Duration is in seconds here, so progress 25 on a 240 s track gives 25*1000*240/100 =
            // 60000 ms.
            int ms = (int) (progress * 1000 * duration / 100);
            instance.seekTo(ms);
        }

    }
}
