// Stand-in for the app's native silent-liveness engine (libsilentliveface with its model files in
// assets; the native library and models are not in the project). A plain stand-in: it "finds" one
// centred face in any non-empty NV21 frame and fills the face_info slots the callers read; a null or
// all-black frame has no face. Brightness is the frame's mean luma and the mouth opening is measured
// as the dark area inside the face box; the other slots hold the values of a sharp, frontal, live,
// unoccluded face. detect() scores any readable, non-empty image file as live.
package com.zenratix.silentliveface;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Arrays;

public class EngineWrapper {
    /**
     * Luma below this counts as the dark of an open mouth.
     */
    private static final int MOUTH_DARK_LUMA = 40;

    public EngineWrapper() {
    }

    /**
     * The thresholds are the callers' own checks (face_info[10] > faceThreshold, face_info[40] >
     * liveThreshold); the stand-in's values clear them.
     */
    public EngineWrapper(float faceThreshold, float liveThreshold, int minFaceSize) {
    }

    /**
     * 加载模型(替身无模型可加载)
     */
    public void init(AssetManager assetManager) {
    }

    /**
     * 人脸检测与对齐
     *
     * @param nv21        预览帧
     * @param face_feat   人脸特征(424)
     * @param face_info   人脸信息(256): [0..3] 人脸框 x1,y1,x2,y2; [6] 遮挡; [10] 置信度; [20]/[21]
     *                    人脸高度/张嘴高度; [40] 活体分; [50] 偏转; [60..62] 角度; [101] 清晰度;
     *                    [105] 亮度; [150] 是否在框内(<0 不在)
     * @param orientation 图像方向(EXIF 值: 7 前置, 6 后置)
     * @param mode        7 检测光线, 5 正常
     * @return 找到的人脸数
     */
    public int FaceAlign(byte[] nv21, float[] face_feat, float[] face_info, int width, int height, int orientation, int mode) {
        Arrays.fill(face_info, 0f);
        int pixels = nv21 == null ? 0 : Math.min(width * height, nv21.length);
        long lumaSum = 0;
        for (int i = 0; i < pixels; i++) {
            lumaSum += nv21[i] & 0xff;
        }
        if (lumaSum == 0) {
            return 0;
        }
        // The face: a centred square half the frame's shorter side.
        int side = Math.min(width, height) / 2;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int dark = 0;
        for (int y = top; y < top + side; y++) {
            for (int x = left; x < left + side; x++) {
                int index = y * width + x;
                if (index < pixels && (nv21[index] & 0xff) < MOUTH_DARK_LUMA) {
                    dark++;
                }
            }
        }
        face_info[0] = left;
        face_info[1] = top;
        face_info[2] = left + side;
        face_info[3] = top + side;
        face_info[10] = 0.99f;
        // Mouth ratio [21]/[20]: the dark area as a band across the face box, over the box's height
        // (a uniform frame gives 0, a closed mouth).
        face_info[20] = side;
        face_info[21] = dark / (float) side;
        face_info[40] = 0.95f;
        face_info[101] = 100f;
        face_info[105] = lumaSum / (float) pixels;
        face_info[150] = 1f;
        return 1;
    }

    /**
     * 静态照片活体检测
     *
     * @return 活体分, 0 为不是可读的照片
     */
    public float detect(String jpegPath) {
        File file = new File(jpegPath);
        if (!file.isFile() || file.length() == 0) {
            return 0f;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpegPath, options);
        return options.outWidth > 0 && options.outHeight > 0 ? 0.95f : 0f;
    }

    public void destroy() {
    }
}
