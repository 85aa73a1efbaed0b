package com.zenratix.bean;

import java.io.Serializable;

/**
 * Answer of auth/query: state 200 gives the insured person's record in result; 200003 sends the
 * user to the third-party flow; any other state comes with describe.
 */
public class AuthNewInfoBean {

    private int state;
    private String describe;
    private ResultDTO result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public ResultDTO getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AuthNewInfoBean{" +
                "state=" + state +
                ", describe='" + describe + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Serializable, because AuthB1Activity hands it to AuthB21Activity as the "auth_result" extra.
     */
    public static class ResultDTO implements Serializable {

        private String province;
        private String city;
        private String county;
        private String insuredAddress;
        private String telephone;
        /**
         * Verify type text shown as the address kind.
         */
        private String verifyType;
        /**
         * Null when the server leaves it out; GpsModel then sends 0.
         */
        private Integer sbVerifyType;
        /**
         * Passed on as the "auth_type" int extra and sent back as verifyInterfaceType.
         */
        private int verifyInterfaceType;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getInsuredAddress() {
            return insuredAddress;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public Integer getSbVerifyType() {
            return sbVerifyType;
        }

        public int getVerifyInterfaceType() {
            return verifyInterfaceType;
        }

        @Override
        public String toString() {
            return "ResultDTO{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", county='" + county + '\'' +
                    ", insuredAddress='" + insuredAddress + '\'' +
                    ", verifyType='" + verifyType + '\'' +
                    ", sbVerifyType=" + sbVerifyType +
                    ", verifyInterfaceType=" + verifyInterfaceType +
                    '}';
        }
    }
}
