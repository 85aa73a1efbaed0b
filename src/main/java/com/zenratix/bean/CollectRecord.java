/*
 * Read-only collection record: lacking setters and constructors, its fields are set only by direct
 * field writes, such as a JSON mapper's.
 */
package com.zenratix.bean;

/**
 * 采集信息实体类
 */
public class CollectRecord {

    /**
     * 0 采集成功, 1 审核中, 2 审核失败, 3 采集失败, 4 停止发放, 5 死亡
     */
    private int data_state;
    private String createTime;
    /**
     * name and identityNumber are AES-encrypted (Constans.AES_key).
     */
    private String name;
    private String identityNumber;
    private String description;

    /**
     * An absent state stays 0, the same code as collection success.
     */
    public int getData_state() {
        return data_state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getDescription() {
        return description;
    }
}
