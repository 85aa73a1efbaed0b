/*
 * Starts the ID-card recognition engine and, if it starts, opens the camera screen to capture a
 * card. getOCRinfo creates a new engine, starts it with its own time key, limits it to the
 * TIDCARD2 engine and sets recognition mode 0. It then shows a toast if engine selection failed,
 * or logs and shows a toast if startup failed. Otherwise it passes the engine and the requested
 * engine id to CameraActivity inside an EngineConfig. The caller's onActivityResult must handle
 * request code 600 for TIDCARD2 and 605 for any other id.
 */
package com.zenratix.kksocialsecurity;

import android.app.Activity;
import android.content.Intent;

import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.turui.android.activity.CameraActivity;
import com.turui.engine.EngineConfig;
import com.zenratix.utils.LogUtils;
import com.zenratix.utils.ToastUtil;

public class OCR {

    public static void getOCRinfo(Activity activity,TengineID  thEngineID){
        TRECAPIImpl idcardEngine = new TRECAPIImpl();
        /**
         * 获取初始化密钥,初始化引擎
         */
        TStatus status;
        status = idcardEngine.TR_StartUP(activity, idcardEngine.TR_GetEngineTimeKey());

        /**
         * 设置参数,只开启身份证引擎
         */
        TStatus tStatus = null;
        tStatus = idcardEngine.TR_SetSupportEngine(TengineID.TIDCARD2);
        idcardEngine.TR_SetParam(TParam.T_SET_RECMODE, 0);

        idcardEngine.TR_GetUseTimeString();
        idcardEngine.TR_GetCopyrightInfo();

        // The engine-selection check runs first, so when both calls fail the user sees only the
        // unsupported-type toast.
        if (tStatus == TStatus.TR_FAIL) {
            ToastUtil.showToast("不支持当前类型");
        } else {
            if (status == TStatus.TR_OK) {
                Intent intent;
                intent = new Intent(activity.getApplicationContext(), CameraActivity.class);
                //设置识别参数，详细参看EngineConfig类里面定义
                EngineConfig data = new EngineConfig(idcardEngine, thEngineID);

                data.setShowModeChange(true); //设置可以切换为卡摄模式
                data.setbMattingOfIdcard(false);  //关闭身份证正反面图像正切功能
                data.setCheckCopyOfIdcard(false); //不检查翻拍
                data.setDecodeInRectOfTakeMode(false); //不在画框内decode
                data.setSaveToData(true); //回传原图
                data.setResultCode(601);

                intent.putExtra("EngineConfig", data); //传递识别参数
                // The request code depends only on thEngineID, so the caller can tell which kind
                // of scan returned.
                if (thEngineID.equals(TengineID.TIDCARD2)) {
                    activity.startActivityForResult(intent, 600);
                } else {
                    activity.startActivityForResult(intent, 605);
                }
            } else {
                LogUtils.info(status.toString());
                ToastUtil.showToast("初始化失败!");
            }
        }
    }
}
