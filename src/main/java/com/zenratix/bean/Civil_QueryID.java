package com.zenratix.bean;

import java.util.List;

/**
 * Answer of renshe/record/auth (GET): state 200 means the query was handled and result.code gives
 * the outcome (200000 found, 200003 to 200007 the reasons it cannot go on, with desc); 700 the
 * token is no longer valid; any other state comes with describe.
 */
public class Civil_QueryID {

    private int state;
    private String describe;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int code;
        private String desc;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            /**
             * personName, telphone and identityNumber are AES-encrypted (Constans.AES_key).
             */
            private String personName;
            private String telphone;
            private String identityNumber;
            private Long libid;
            private List<TypesBean> types;

            public String getPersonName() {
                return personName;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getIdentityNumber() {
                return identityNumber;
            }

            public Long getLibid() {
                return libid;
            }

            public List<TypesBean> getTypes() {
                return types;
            }

            /**
             * One verify type the person is registered for, with the region it belongs to.
             */
            public static class TypesBean {

                private String provinceName;
                private String cityName;
                private String countryName;
                private String townName;
                private String villageName;
                private String verifytype;
                private String verifytypeText;

                public String getProvinceName() {
                    return provinceName;
                }

                public String getCityName() {
                    return cityName;
                }

                public String getCountryName() {
                    return countryName;
                }

                public String getTownName() {
                    return townName;
                }

                public String getVillageName() {
                    return villageName;
                }

                public String getVerifytype() {
                    return verifytype;
                }

                public String getVerifytypeText() {
                    return verifytypeText;
                }
            }
        }
    }
}
