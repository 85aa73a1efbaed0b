/*
 * Starts ID-card capture through a recognition engine, opens the system camera for photos or
 * video, and recognizes a saved image into a People object. takeOcr and takeOcrOnlyCamera prepare
 * the engine the same way and differ only in the activity they launch, passing the engine inside
 * an EngineConfig extra. OCRFORPATH runs the engine synchronously: start, enable the head image,
 * select the ID-card engine, load and recognize the image, read the fields, then clean up. Each
 * failure after startup returns null.
 */
package com.zenratix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.turui.engine.EngineConfig;
import com.zenratix.activity.CustomCameraMainActivity;
import com.zenratix.activity.CustomOnlyCameraMainActivity;
import com.zenratix.bean.People;

import java.io.File;

public class OCRUtils {

    /**
     * 开始拍照识别
     *
     * @param activity    上下文
     * @param requestCode 请求码
     */
    public static void takeOcr(Activity activity, int requestCode) {
        // This instance is passed to the camera activity inside EngineConfig, so it is not cleaned
        // up here.
        TRECAPIImpl tr = new TRECAPIImpl();
        LogUtils.info(tr.TR_GetUseTimeString());
        tr.TR_SetSupportEngine(TengineID.TIDCARD2);
        tr.TR_SetParam(TParam.T_SET_RECMODE, 0);
        TStatus tSatus = tr.TR_StartUP(activity, tr.TR_GetEngineTimeKey());  //初始化时会验证key


        // The engine type is set again after startup, and this result is checked before the
        // startup status, so an unsupported type shows its toast even if startup succeeded.
        TStatus t = tr.TR_SetSupportEngine(TengineID.TIDCARD2);
        if (t == TStatus.TR_FAIL) {
            ToastUtil.showToast("不支持当前类型");
            return;
        }

        if (tSatus == TStatus.TR_OK) {

            // Configures take-photo mode with mode switching shown and matting, copy detection,
            // in-rect decoding and data saving off, then starts the camera activity for the
            // caller's request code.
            Intent intent = new Intent(activity, CustomCameraMainActivity.class);
            EngineConfig _tr = new EngineConfig(tr, TengineID.TIDCARD2);
            _tr.setEngingModeType(EngineConfig.EngingModeType.TAKE);//证件识别设置
            _tr.setShowModeChange(true);//显示模式
            _tr.setbMattingOfIdcard(false);//证件抠图
            _tr.setCheckCopyOfIdcard(false);//翻拍检测
            _tr.setDecodeInRectOfTakeMode(false);//拍照识别区域
            _tr.setSaveToData(false);//保存二进只数据
            _tr.setResultCode(601);//返回码
            intent.putExtra("EngineConfig", _tr);
            activity.startActivityForResult(intent, requestCode);
        } else {
            LogUtils.info(tSatus.toString());
            ToastUtil.showToast("初始化失败!");
        }


    }

    /**
     * 获取本地拍照路径
     *
     * @param activity    上下文
     * @param requestCode 请求码
     * @return 拍照图片的保存路径
     */
    public static String openLocalCamera(Activity activity, int requestCode) {
        // Returns the output path so the caller can find the photo in onActivityResult, because
        // the capture intent writes to the EXTRA_OUTPUT URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //根据路径名称创建路径
        String takePath = OtherUtils.getUseCameraPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, OtherUtils.getUseCameraUri(takePath));
        activity.startActivityForResult(intent, requestCode);
        return takePath;
    }

    /**
     * Requests a high-quality recording limited to 4 seconds, asks for the front camera, and
     * returns the file path for use in onActivityResult.
     */
    public static String openLocalVideo(Activity activity, int requestCode) {
        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置视频的清晰度：0代表低，1代表高
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置视频录制的最长时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 4);
        //使用前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        //设置视频文件保存的路径
        String filePath = OtherUtils.getNewFilePath();
        Uri videoUri;
        // From API 24, file URIs cannot be handed to other apps, so a FileProvider content URI
        // with read/write grant flags is used instead.
        if (Build.VERSION.SDK_INT >= 24) {
            videoUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            videoUri = Uri.fromFile(new File(filePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        //开始录制
        activity.startActivityForResult(intent, requestCode);
        return filePath;
    }

    /**
     * 解析图片识别类
     *
     * @param picPath 图片路径
     * @return 识别的数据参数类
     */
    public static People OCRFORPATH(String picPath, Context context) {
        TRECAPIImpl _tr = new TRECAPIImpl();
        TStatus tSatus = TStatus.TR_FAIL;
        // Starts with an empty key; only TR_TIME_OUT stops here, and other statuses carry on.
        tSatus = _tr.TR_StartUP(context, "");
        if (tSatus == TStatus.TR_TIME_OUT) {
            System.out.print("引擎过期\n");
            return null;
        }
        // Enables head-image extraction so that TR_GetHeadImgBuf returns data later.
        _tr.TR_SetParam(TParam.T_SET_HEADIMG, 1);
        if (_tr.TR_SetSupportEngine(TengineID.TIDCARD2) != TStatus.TR_OK) {
            System.out.print("引擎不支持\n");
            _tr.TR_ClearUP();
            return null;
        }
        // Every failure after startup calls TR_ClearUP before returning null.
        tSatus = _tr.TR_LoadImage(picPath);
        if (tSatus != TStatus.TR_OK) {
            System.out.print("引擎加载图片失败\n");
            _tr.TR_ClearUP();
            return null;
        }
        _tr.TR_RECOCR();
        // The image is freed after recognition; the recognized fields are read afterward.
        _tr.TR_FreeImage();
        People people = new People();
        // One variable is reused for each field. The birthday is stored with setAge, FOLK with
        // setNation, ISSUE with setSignOffice and PERIOD with setValid.
        String nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.NAME);
        people.setName(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.NUM);
        people.setID(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.ADDRESS);
        people.setAddress(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.SEX);
        people.setSex(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.FOLK);
        people.setNation(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.BIRTHDAY);
        people.setAge(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.ISSUE);
        people.setSignOffice(nameTV);
        nameTV = _tr.TR_GetOCRFieldStringBuf(TFieldID.PERIOD);
        people.setValid(nameTV);
        byte[] head = _tr.TR_GetHeadImgBuf();
        people.setHead_img(head);
        _tr.TR_ClearUP();

        return people;
    }

    /**
     * 开始拍照识别
     *
     * @param activity    上下文
     * @param requestCode 请求码
     */
    public static void takeOcrOnlyCamera(Activity activity, int requestCode) {
        // Same engine setup as takeOcr, but it launches CustomOnlyCameraMainActivity.
        TRECAPIImpl tr = new TRECAPIImpl();
        LogUtils.info(tr.TR_GetUseTimeString());
        tr.TR_SetSupportEngine(TengineID.TIDCARD2);
        tr.TR_SetParam(TParam.T_SET_RECMODE, 0);
        TStatus tSatus = tr.TR_StartUP(activity, tr.TR_GetEngineTimeKey());  //初始化时会验证key


        TStatus t = tr.TR_SetSupportEngine(TengineID.TIDCARD2);
        if (t == TStatus.TR_FAIL) {
            ToastUtil.showToast("不支持当前类型");
            return;
        }

        if (tSatus == TStatus.TR_OK) {

            Intent intent = new Intent(activity, CustomOnlyCameraMainActivity.class);
            EngineConfig _tr = new EngineConfig(tr, TengineID.TIDCARD2);
            _tr.setEngingModeType(EngineConfig.EngingModeType.TAKE);//证件识别设置
            _tr.setShowModeChange(true);//显示模式
            _tr.setbMattingOfIdcard(false);//证件抠图
            _tr.setCheckCopyOfIdcard(false);//翻拍检测
            _tr.setDecodeInRectOfTakeMode(false);//拍照识别区域
            _tr.setSaveToData(false);//保存二进只数据
            _tr.setResultCode(601);//返回码
            intent.putExtra("EngineConfig", _tr);
            activity.startActivityForResult(intent, requestCode);
        } else {
            LogUtils.info(tSatus.toString());
            ToastUtil.showToast("初始化失败!");
        }


    }
}
