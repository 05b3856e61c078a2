/*
 * One row per item of info a person holds: the owner's id, a code naming the kind of info, and the
 * item's id in the store for that kind. PersonBiz.info groups these rows by code to fetch the
 * items.
 */
package com.rentefen.user.center.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="personData")
public class PersonData {
    //信息编号
    @Id
    private Integer id;

    //所属个人，对用个人表的主键
    private Integer personId;

    //信息编码,码信息代表了是什么信息 例 驾驶证 或者 身份证 或者 定位
    private String infoCode;

    //信息ID，信息的实际存储表
    private Integer infoId;

    //信息别名，可以根据需求记录显示的别称
    private String infoNickname;

    /**
     * JPA needs this no-argument constructor to load rows.
     */
    public PersonData() {
    }

    /**
     * Takes the code and item id from the request object. The primary key has no generator, so
     * callers assign it, as PersonBiz.save does with nextPersonDataId.
     */
    public PersonData(PersonInfoCode info){
        this.infoId = info.getInfoId();
        this.infoCode = info.getInfoCode();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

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

    public String getInfoNickname() {
        return infoNickname;
    }

    public void setInfoNickname(String infoNickname) {
        this.infoNickname = infoNickname;
    }
}
