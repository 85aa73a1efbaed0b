package com.zenratix.bean;

/**
 * The app's own splash pop-up, kept as JSON in SP "self_splash_bean".
 */
public class SplashBean {

    private int state;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private PopUpInfoBean popUpInfo;

        public PopUpInfoBean getPopUpInfo() {
            return popUpInfo;
        }

        public static class PopUpInfoBean {
            private int id;
            private String popImg;
            /**
             * How a tap on the image is handled (101, 104 or 106); eventParam is its target.
             */
            private int eventFlag;
            private String eventParam;

            public int getId() {
                return id;
            }

            public String getPopImg() {
                return popImg;
            }

            public int getEventFlag() {
                return eventFlag;
            }

            public String getEventParam() {
                return eventParam;
            }
        }
    }
}
