/*
 * Splits a Chinese address into province, city, county and remainder by finding administrative
 * suffix characters. Each process step returns the index of the earliest suffix match at a
 * position above 0 in the remaining text. The text is then cut just after that index before the
 * next step runs. covertFullPCD joins the first three parts that were found.
 */
package com.zenratix.utils;

import android.text.TextUtils;

import java.util.Arrays;

/**
 *
 * description:地址工具类
 */

public class AddressUtils {

    /**
     * 转换为省市区拼接形式
     *
     * @param detailAddress
     * @return
     */
    public static String covertFullPCD(String detailAddress){
        // The loop stops before pcd[3], the street remainder, and skips null parts; e.g.
        // "广东省深圳市南山区科技园" yields "广东省深圳市南山区", and a null address yields an empty string.
        String[] arrays = convertDetailAddressToPCD(detailAddress);
        StringBuffer sb = new StringBuffer();
        for (int i = 0;i<arrays.length-1;i++){
            if (!TextUtils.isEmpty(arrays[i])){
                sb.append(arrays[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 根据addreess获取省市区
     * @param address
     * @return
     */
    private static String[] convertDetailAddressToPCD(String address) {
        String[] pcd = new String[4];
        String province = null;
        String city = null;
        String county = null;
        // Any exception, such as a null address, is swallowed and leaves pcd holding nulls.
        try {
            int indexP = processProvince(address);
            if (indexP > -1) {
                province = address.substring(0, indexP + 1);
                address = address.substring(indexP + 1);
            }
            int indexC = processCity(address);
            if (indexC > -1) {
                city = address.substring(0, indexC + 1);
                address = address.substring(indexC + 1);
            }
            int indexT = processCounty(address);
            if (indexT > -1) {
                county = address.substring(0, indexT + 1);
                address = address.substring(indexT + 1);
            }
            pcd[0] = province;
            pcd[1] = city;
            pcd[2] = county;
            pcd[3] = address;
        }catch (Exception e){
        }
        return pcd;
    }

    /**
     * 处理省级行政区域:省自治区,直辖市
     */
    private static int processProvince(String address) {
        int province1 = address.indexOf("省");
        int province2 = address.indexOf("市");
        int province3 = address.indexOf("区");
        int[] index = new int[3];
        if (province1 > -1) {
            index[0] = province1;
        }
        if (province2 > -1) {
            index[1] = province2;
        }
        if (province3 > -1) {
            index[2] = province3;
        }
        // Slots with no match stay 0, so after sorting they come first and the loop takes the
        // first positive index; a match at position 0 is treated as no match.
        Arrays.sort(index);
        for (int i = 0; i < index.length; i++) {
            if (index[i] > 0)
                return index[i];
        }
        // Reached only when nothing matched above position 0, so this is the index of 区, which is
        // -1 or 0.
        return province3;
    }

    /**
     * 处理市级行政区域:果洛州,市辖区,
     */
    private static int processCity(String address) {
        int city1 = address.indexOf("县");
        int city2 = address.indexOf("自治州");
        int city3 = address.indexOf("市辖区");
        int city4 = address.indexOf("市");
        int city5 = address.indexOf("区");
        int city6 = address.indexOf("地区");
        int city7 = address.indexOf("盟");
        int[] index = new int[7];
        if (city1 > -1) {
            index[0] = city1;
        }
        if (city2 > -1) {
            // The offsets move multi-character matches to their last character, so the cut keeps
            // the whole suffix; e.g. "果洛藏族自治州玛沁县" gives 自治州 at 4, stored as 6, which is smaller
            // than 县 at 9, so the city is "果洛藏族自治州".
            index[1] = city2 + 2;
        }
        if (city3 > -1) {
            index[2] = city3 + 2;
        }
        if (city4 > -1) {
            index[3] = city4;
        }
        if (city5 > -1) {
            index[4] = city5;
        }
        if (city6 > -1) {
            index[5] = city6 + 1;
        }
        if (city7 > -1) {
            index[6] = city7;
        }
        Arrays.sort(index);
        for (int i = 0; i < index.length; i++) {
            if (index[i] > 0)
                return index[i];
        }
        return city7;
    }

    /**
     * 处理县级行政区域:县,旗,区,
     */
    private static int processCounty(String address) {
        int county1 = address.indexOf("县");
        int county2 = address.indexOf("旗");
        int county3 = address.indexOf("海域");
        int county4 = address.indexOf("市");
        int county5 = address.indexOf("区");
        int county6 = address.indexOf("岛");
        int[] index = new int[6];
        if (county1 > -1) {
            index[0] = county1;
        }
        if (county2 > -1) {
            index[1] = county2;
        }
        if (county3 > -1) {
            // Moves the 海域 match to its second character so the county cut includes both
            // characters.
            index[2] = county3 + 1;
        }
        if (county4 > -1) {
            index[3] = county4;
        }
        if (county5 > -1) {
            index[4] = county5;
        }
        if (county6 > -1) {
            index[5] = county6;
        }
        Arrays.sort(index);
        for (int i = 0; i < index.length; i++) {
            if (index[i] > 0)
                return index[i];
        }
        return county6;
    }

}
