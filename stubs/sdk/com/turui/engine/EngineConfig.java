// Stand-in for the Turui ID-card OCR engine (com.idcard / com.turui, a licensed native SDK not served
// by any registry). Its time key is an expiry/licence check and stays in force: this stand-in holds no
// key, so TR_StartUP refuses with TR_TIME_OUT and the app shows its own failure message.
// The recognition settings passed to CameraActivity as the Intent extra "EngineConfig".
package com.turui.engine;

import com.idcard.TRECAPIImpl;
import com.idcard.TengineID;

import java.io.Serializable;

public class EngineConfig implements Serializable {
    /**
     * 识别模式: 扫描(预览帧连续识别)或拍照(拍一张识别)
     */
    public enum EngingModeType {
        SCAN,
        TAKE
    }

    private final TRECAPIImpl engine;
    private final TengineID engineID;
    private EngingModeType engingModeType = EngingModeType.SCAN;
    private boolean showModeChange;
    private boolean bMattingOfIdcard;
    private boolean checkCopyOfIdcard;
    private boolean decodeInRectOfTakeMode;
    private boolean saveToData;
    private int resultCode;

    public EngineConfig(TRECAPIImpl engine, TengineID engineID) {
        this.engine = engine;
        this.engineID = engineID;
    }

    public EngingModeType getEngingModeType() {
        return engingModeType;
    }

    public void setEngingModeType(EngingModeType engingModeType) {
        this.engingModeType = engingModeType;
    }

    public void setShowModeChange(boolean showModeChange) {
        this.showModeChange = showModeChange;
    }

    public void setbMattingOfIdcard(boolean bMattingOfIdcard) {
        this.bMattingOfIdcard = bMattingOfIdcard;
    }

    public void setCheckCopyOfIdcard(boolean checkCopyOfIdcard) {
        this.checkCopyOfIdcard = checkCopyOfIdcard;
    }

    public void setDecodeInRectOfTakeMode(boolean decodeInRectOfTakeMode) {
        this.decodeInRectOfTakeMode = decodeInRectOfTakeMode;
    }

    public void setSaveToData(boolean saveToData) {
        this.saveToData = saveToData;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
