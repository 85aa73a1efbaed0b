package com.zenratix.bean;

/**
 * Answer of navigate/get/config for configName kkmzUpdateConfig: state 200 gives the newest
 * version in result.
 */
public class DownLoadConfigBean {

    private int state;
    private String describe;
    private resultBean result;

    public int getState() {
        return state;
    }

    public resultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DownLoadConfigBean{" +
                "state=" + state +
                ", describe='" + describe + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * The nested type is spelled resultBean with a lower-case r, as UpdateUtils names it.
     */
    public static class resultBean {

        private String fileName;
        private String url;
        /**
         * A number in text, compared as an int with the app's version code.
         */
        private String versionCode;
        private String msg;
        /**
         * true sends the user to the app market instead of downloading url.
         */
        private boolean useMarket;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isUseMarket() {
            return useMarket;
        }

        @Override
        public String toString() {
            return "resultBean{" +
                    "fileName='" + fileName + '\'' +
                    ", url='" + url + '\'' +
                    ", versionCode='" + versionCode + '\'' +
                    ", msg='" + msg + '\'' +
                    ", useMarket=" + useMarket +
                    '}';
        }
    }
}
