package com.zenratix.bean;

import java.util.List;

/**
 * Code reads 0 and result reads null until they are set.
 */
public class recordbottomBean {
    private int code;
    private String describe;
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Non-static inner class: Java code creates each entry through a recordbottomBean.
     */
    public class ResultEntity {
        private String image;
        private String menuName;
        /**
         * Kept as text, so sorting by it compares characters, for example "10" sorts before "9".
         */
        private String localIndex;
        private String resourceInfo;
        /**
         * resourceType is an int while resourceInfo is free text; nothing here ties the two
         * together.
         */
        private int resourceType;

        public void setImage(String image) {
            this.image = image;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setLocalIndex(String localIndex) {
            this.localIndex = localIndex;
        }

        public void setResourceInfo(String resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getImage() {
            return image;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getLocalIndex() {
            return localIndex;
        }

        public String getResourceInfo() {
            return resourceInfo;
        }

        public int getResourceType() {
            return resourceType;
        }
    }
}
