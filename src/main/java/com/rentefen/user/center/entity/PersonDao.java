/*
 * Repository for Person rows; getMaxId seeds the person id counter and returns null when the table
 * is empty.
 */
package com.rentefen.user.center.entity;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonDao extends JpaRepository<Person, Integer>{
    @Query("SELECT max(id) FROM Person ")
    Integer getMaxId();
}
