/*
 * Repository for login rows: getMaxId seeds the id counter, findByLoginCode checks for duplicates
 * during register, and the canUse variant serves login.
 */
package com.rentefen.user.center.entity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonLoginCodeDao extends JpaRepository<PersonLoginCode, Integer>{
    @Query("SELECT max(id) FROM  PersonLoginCode ")
    Integer getMaxId();

    PersonLoginCode findByLoginCode(String loginCode);

    PersonLoginCode findByLoginCodeAndCanUse(String loginCode, Integer canUse);
}
