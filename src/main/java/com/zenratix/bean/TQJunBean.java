package com.zenratix.bean;

/**
 * Holds a city and a single TodayEntity; the today reference stays null until setToday is called.
 */
public class TQJunBean {
    private String city;
    private TodayEntity today;

    public void setCity(String city) {
        this.city = city;
    }

    public void setToday(TodayEntity today) {
        this.today = today;
    }

    public String getCity() {
        return city;
    }

    public TodayEntity getToday() {
        return today;
    }

    /**
     * Non-static inner class, so in Java code an instance can only be created through an existing
     * TQJunBean.
     */
    public class TodayEntity {
        /**
         * Every reading, temperatures included, is kept as text, so nothing is parsed or
         * range-checked here.
         */
        private String high_temp;
        private String temp;
        private String weather;
        private String ganmao;
        private String low_temp;
        private String wind;

        public void setHigh_temp(String high_temp) {
            this.high_temp = high_temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setGanmao(String ganmao) {
            this.ganmao = ganmao;
        }

        public void setLow_temp(String low_temp) {
            this.low_temp = low_temp;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public String getHigh_temp() {
            return high_temp;
        }

        public String getTemp() {
            return temp;
        }

        public String getWeather() {
            return weather;
        }

        public String getGanmao() {
            return ganmao;
        }

        public String getLow_temp() {
            return low_temp;
        }

        public String getWind() {
            return wind;
        }
    }
}
