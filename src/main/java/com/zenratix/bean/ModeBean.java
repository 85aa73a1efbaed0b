package com.zenratix.bean;

/**
 * Answer of renshe/mode: the liveness score a face photo must reach.
 */
public class ModeBean {

    private int state;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Nullable, so a missing score stays null rather than 0.
         */
        private Float aliveScore;
        private String authdec;

        public Float getAliveScore() {
            return aliveScore;
        }

        public String getAuthdec() {
            return authdec;
        }
    }
}
