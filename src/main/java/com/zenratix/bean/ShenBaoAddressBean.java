package com.zenratix.bean;

/**
 * Province, city and county names and ids for the region code of an ID number
 * (renshe/idcardcode).
 */
public class ShenBaoAddressBean {

    private int state;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String provincename;
        private Long provinceid;
        private String cityname;
        private Long cityid;
        private String countryname;
        private Long countryid;

        public String getProvincename() {
            return provincename;
        }

        public Long getProvinceid() {
            return provinceid;
        }

        public String getCityname() {
            return cityname;
        }

        public Long getCityid() {
            return cityid;
        }

        public String getCountryname() {
            return countryname;
        }

        public Long getCountryid() {
            return countryid;
        }
    }
}
