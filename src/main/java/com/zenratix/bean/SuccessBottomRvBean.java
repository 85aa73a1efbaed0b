/*
 * Holds a list of ResultEntity records with an int code and a String describe, through setters and
 * getters that store and return values unchanged. ResultEntity is static, so elements can be
 * created without an outer bean.
 */
package com.zenratix.bean;

import java.util.List;

public class SuccessBottomRvBean {

    private List<ResultEntity> result;
    private int code;
    private String describe;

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

    public static class ResultEntity {

        /**
         * Typed Object, so it accepts any value; check its runtime type with instanceof before
         * casting, since a wrong cast throws ClassCastException.
         */
        private Object image;
        private String menuName;
        private String localIndex;
        private String resourceInfo;
        /**
         * An int that reads as 0 when unset, while localIndex is a String and must be parsed
         * before it can serve as a number.
         */
        private int resourceType;

        public void setImage(Object image) {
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

        public Object getImage() {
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
