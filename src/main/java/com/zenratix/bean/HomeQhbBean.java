package com.zenratix.bean;

import java.util.List;

/**
 * Answer of dynamic/menu/get: state 200 gives the entries of a server-configured menu.
 */
public class HomeQhbBean {

    private int state;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One menu entry. SuccessNative.getNative opens it by type and content.
     */
    public static class ResultBean {

        private String menuIcon;
        private String menuName;
        /**
         * JSON text, e.g. {"clickTitle": "..."} for the button of the entry.
         */
        private String menuTag;
        private String gifIcon;
        /**
         * How the entry opens, as text. In the MoreAddEssCard config it is the member limit, and
         * content the phones that skip it.
         */
        private String type;
        private String content;
        /**
         * 1 when the entry needs a signed-in user.
         */
        private int whetherLogin;

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuTag() {
            return menuTag;
        }

        public String getGifIcon() {
            return gifIcon;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getWhetherLogin() {
            return whetherLogin;
        }
    }
}
