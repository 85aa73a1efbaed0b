package com.zenratix.bean;

/**
 * Location of the device's IP address. ResultDTO is also cached as JSON in SP
 * "tencent_ip_address" and read back by WeatherModel.getIp.
 */
public class IpBean {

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

    public static class ResultDTO {
        private String province;
        private String city;
        private String district;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
