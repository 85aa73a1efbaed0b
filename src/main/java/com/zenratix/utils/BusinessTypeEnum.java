/*
 * Each enum constant carries one fixed, user-facing title string, which getValue() returns
 * unchanged.
 */
package com.zenratix.utils;

/**
 * 业务类型：每种类型带一段展示给用户的标题文字（LoginGoldDialog 的标题取 getValue()）。
 */
public enum BusinessTypeEnum {
    //认证成功奖励
    AuthSuccessScoreType("恭喜您认证成功，获得金币奖励");

    private String value;

    BusinessTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
