/*
 * Holds an int code, a String des and one nested ResultBean, all behind getters and setters that
 * store and return values unchanged, with no logic or validation. Both the outer class and
 * ResultBean implement Serializable, so an instance and its nested result can go through Java
 * serialization as one object graph. Nothing here is computed: every value read back is the one
 * last set, and unset fields keep Java defaults.
 */
package com.zenratix.bean;

import java.io.Serializable;

public class PersonalGoldInfo implements Serializable {

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    private String des;
    /**
     * Null until setResult is called, so check it before reading its fields.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer PersonalGoldInfo and carries no
     * hidden reference to one.
     */
    public static class ResultBean implements Serializable {
        /**
         * currentDayProfit : 当日预计收益
         * userCurrentAccrue : 当前累计
         * caculationMoney : 折合现金额度
         * totalScore : 总积分
         * todaySore : 今日签到积分
         * currentotalProfit : 预计收益当前总收益
         * todayProfit : 今日已领取收益
         * exchangeRate : 兑换积分比例
         */

        private String currentDayProfit;
        private String userCurrentAccrue;
        /**
         * Not listed in the comment above; like the other int fields it reads as 0 when unset.
         */
        private int expendScore;
        private String caculationMoney;
        private int totalScore;
        private int todaySore;
        private String currentotalProfit;
        /**
         * The other profit values are Strings but this one is a double, so comparing or adding
         * them means parsing the Strings first, e.g. Double.parseDouble(getCurrentDayProfit()).
         */
        private double todayProfit;
        private int exchangeRate;

        public String getCurrentDayProfit() {
            return currentDayProfit;
        }

        public void setCurrentDayProfit(String currentDayProfit) {
            this.currentDayProfit = currentDayProfit;
        }

        public String getUserCurrentAccrue() {
            return userCurrentAccrue;
        }

        public void setUserCurrentAccrue(String userCurrentAccrue) {
            this.userCurrentAccrue = userCurrentAccrue;
        }

        public int getExpendScore() {
            return expendScore;
        }

        public void setExpendScore(int expendScore) {
            this.expendScore = expendScore;
        }

        public String getCaculationMoney() {
            return caculationMoney;
        }

        public void setCaculationMoney(String caculationMoney) {
            this.caculationMoney = caculationMoney;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getTodaySore() {
            return todaySore;
        }

        public void setTodaySore(int todaySore) {
            this.todaySore = todaySore;
        }

        public String getCurrentotalProfit() {
            return currentotalProfit;
        }

        public void setCurrentotalProfit(String currentotalProfit) {
            this.currentotalProfit = currentotalProfit;
        }

        public double getTodayProfit() {
            return todayProfit;
        }

        public void setTodayProfit(double todayProfit) {
            this.todayProfit = todayProfit;
        }

        public int getExchangeRate() {
            return exchangeRate;
        }

        public void setExchangeRate(int exchangeRate) {
            this.exchangeRate = exchangeRate;
        }
    }
}
