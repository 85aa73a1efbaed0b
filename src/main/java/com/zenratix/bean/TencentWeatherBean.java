package com.zenratix.bean;

/**
 * Current weather from wis.qq.com (weather_type=observe). status 200 means data is present.
 */
public class TencentWeatherBean {

    private int status;
    private DataDTO data;

    public int getStatus() {
        return status;
    }

    public DataDTO getData() {
        return data;
    }

    @Override
    public String toString() {
        return "TencentWeatherBean{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    public static class DataDTO {
        private ObserveDTO observe;

        public ObserveDTO getObserve() {
            return observe;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "observe=" + observe +
                    '}';
        }

        public static class ObserveDTO {
            /**
             * Temperature in degrees Celsius, as text.
             */
            private String degree;
            private String weather_short;

            public String getDegree() {
                return degree;
            }

            public String getWeather_short() {
                return weather_short;
            }

            @Override
            public String toString() {
                return "ObserveDTO{" +
                        "degree='" + degree + '\'' +
                        ", weather_short='" + weather_short + '\'' +
                        '}';
            }
        }
    }
}
