package com.zenratix.bean;

/**
 * Answer of scorepay/cashtowall: code 0 withdrawn (result.totalMoney is the balance left), 1029
 * the WeChat account is not real-named, 1030 the balance is too low.
 */
public class GoldProfit2Wechat {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private double totalMoney;

        public double getTotalMoney() {
            return totalMoney;
        }
    }
}
