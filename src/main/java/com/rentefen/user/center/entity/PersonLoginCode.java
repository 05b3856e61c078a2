/*
 * One login name tied to one person, stored in the personLogin table. Only rows with canUse 1 are
 * accepted by login, and the id is assigned by the caller.
 */
package com.rentefen.user.center.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "personLogin")
public class PersonLoginCode {
    @Id
    private Integer id;

    //所属个人的id
    private Integer personId;

    /**
     * register checks for a duplicate before saving; the unique column refuses one saved at the
     * same time.
     */
    @Column(unique = true)
    private String loginCode;

    //是否可用，1为可用，默认为1
    private Integer canUse;

    /**
     * Both constructors set canUse, so a newly saved row is found by login at once.
     */
    public PersonLoginCode(Integer id) {
        this.id = id;
        this.canUse = 1;
    }

    /**
     * JPA needs this no-argument constructor to load rows.
     */
    public PersonLoginCode(){
        this.canUse = 1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public Integer getCanUse() {
        return canUse;
    }

    public void setCanUse(Integer canUse) {
        this.canUse = canUse;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }
}
