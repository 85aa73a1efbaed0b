/*
 * Holds two float confidence values, one for a frontal face and one for liveness, plus a boolean
 * staticState; the constructor sets them and setters can change them.
 */
package com.zenratix.bean;

public class DetectFaceBean {
    // 正脸置信度
    private float positiveFace;
    // 活体置信度
    private float liveFace;
    // 静止状态
    private boolean staticState;

    /**
     * There is no no-argument constructor, so every instance needs all three values up front.
     */
    public DetectFaceBean(float positiveFace, float liveFace, boolean staticState) {
        this.positiveFace = positiveFace;
        this.liveFace = liveFace;
        this.staticState = staticState;
    }

    public float getPositiveFace() {
        return positiveFace;
    }

    public void setPositiveFace(float positiveFace) {
        this.positiveFace = positiveFace;
    }

    public float getLiveFace() {
        return liveFace;
    }

    public void setLiveFace(float liveFace) {
        this.liveFace = liveFace;
    }

    public boolean isStaticState() {
        return staticState;
    }

    public void setStaticState(boolean staticState) {
        this.staticState = staticState;
    }
}
