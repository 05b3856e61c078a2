/*
 * Repository for info rows; getMaxId seeds the data id counter.
 */
package com.rentefen.user.center.entity;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonDataDao extends JpaRepository<PersonData, Integer> {
    @Query("SELECT max(id) FROM PersonData")
    Integer getMaxId();

    /**
     * Derived query that returns every row for the person, or an empty list when there are none.
     */
    List<PersonData> findByPersonId(Integer personId);
}
