/*
 * Plain carrier of an info code and item id that PersonBiz.save turns into a PersonData row.
 */
package com.rentefen.user.center.entity;

public class PersonInfoCode{
    //信息编码,码信息代表了是什么信息 例 驾驶证 或者 身份证 或者 定位
    private String infoCode;

    //信息ID，信息的实际存储表
    private Integer infoId;

    public String getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public void setInfoId(Integer infoId) {
        this.infoId = infoId;
    }
}
