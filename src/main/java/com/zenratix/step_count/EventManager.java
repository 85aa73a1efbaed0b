/*
 * Static relay between parts of the app. Each listener type has one static slot: a get… method
 * fills it, and the matching set… method fires it. The set… method calls the listener only when
 * one is registered. Registering again replaces the previous listener, so only the latest one
 * hears each event. Calls run synchronously on the caller's thread, and each slot keeps its
 * listener referenced until it is replaced.
 */
package com.zenratix.step_count;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.zenratix.inter_face.AppAdIndex;
import com.zenratix.inter_face.CheckUpDate;
import com.zenratix.inter_face.SetPagerItem;
import com.zenratix.inter_face.UpdateProgress;

public class EventManager {
    private static OnProgressState onProgressState;
    private static AppAdIndex sAppAdIndex;
    private static UpdateProgress sUpdateProgress;
    private static CheckUpDate sCheckUpDate;
    private static OnGoldNumberChange onGoldNumberChange;
    private static HbState sHbState;
    private static UpLoadStepListener sUpLoadStepListener;
    private static TodayListener sTodayListener;
    private static SetPagerItem sSetPagerItem;

    /**
     * Despite the get prefix, this registers the listener; passing null empties the slot, so later
     * setAppAdIndex calls do nothing.
     */
    public static void getAppAdIndex(AppAdIndex appAdIndex) {
        sAppAdIndex = appAdIndex;
    }

    /**
     * Hands the splash ad to the registered listener; with no listener the ad is dropped.
     */
    public static void setAppAdIndex(CSJSplashAd splashAd) {
        if (sAppAdIndex != null) {
            sAppAdIndex.adIndex(splashAd);
        }
    }

    public static void getUpdate(UpdateProgress updateProgress) {
        sUpdateProgress = updateProgress;
    }

    /**
     * The progress value is passed through unchanged; no range is checked here.
     */
    public static void setUpdate(int downloadPorgress) {
        if (sUpdateProgress != null) {
            sUpdateProgress.progress(downloadPorgress);
        }
    }

    // One-shot: the listener is cleared after it has been notified
    public static void setCheckUpDate(String check) {
        // Because the slot is nulled, a second setCheckUpDate is ignored until getCheckUpDate
        // registers a listener again.
        if(sCheckUpDate!=null) {
            sCheckUpDate.check(check);
            sCheckUpDate=null;
        }
    }

    public static void getCheckUpDate(CheckUpDate checkUpDate) {
    sCheckUpDate=checkUpDate;
    }


    public static void setEventListener(OnProgressState listener) {
        onProgressState = listener;
    }

    /**
     * State codes are forwarded as given; their meaning belongs to the OnProgressState
     * implementation.
     */
    public static void raiseEvent(int state) {
        if (onProgressState != null) {
            onProgressState.setOnProgressState(state);
        }
    }

    public static void setGoldNumber(String number) {
        if (onGoldNumberChange != null) {
            onGoldNumberChange.setOnGoldNumberChange(number);
        }
    }

    public static void getGoldNumber(OnGoldNumberChange change) {
        onGoldNumberChange = change;
    }

    public static void setHbState(boolean b) {
        if (sHbState != null) {
            sHbState.hbState(b);
        }
    }

    public static void getHbState(HbState hbState) {
        sHbState = hbState;
    }

    public static void setStepUpLoad(boolean b) {
        if (sUpLoadStepListener != null) {
            sUpLoadStepListener.loadListener(b);
        }
    }

    public static void getStepUpLoad(UpLoadStepListener obj) {
        sUpLoadStepListener = obj;
    }

    public static void getStep(TodayListener obj) {
        sTodayListener = obj;
    }

    /**
     * The TodayListener receives the GetStepCount object itself, which gives it a way to report a
     * step number back.
     */
    public static void setStep(GetStepCount getStepCount) {
        if (sTodayListener != null) {
            sTodayListener.initStep(getStepCount);
        }
    }

    public static void getPagerItem(SetPagerItem obj) {
        sSetPagerItem = obj;
    }

    public static void setPagerItem(int position) {
        if (sSetPagerItem != null) {
            sSetPagerItem.pagerItem(position);
        }
    }
}
