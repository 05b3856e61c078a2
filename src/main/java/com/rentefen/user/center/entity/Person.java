/*
 * JPA entity for the person table, holding an integer id and the stored password. The id has no
 * generator, so callers must set it through the one-argument constructor before saving.
 */
package com.rentefen.user.center.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "person")
public class Person {
    @Id
    private Integer id;

    //登录密码（已加密
    private String password;

    public Person() {
    }

    public Person(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
