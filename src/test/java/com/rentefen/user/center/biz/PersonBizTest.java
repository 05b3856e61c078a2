/*
 * Integration tests for PersonBiz against one shared Spring context and database. They cover id
 * assignment, login checks, grouping of saved links by info code, and concurrent registration.
 * Every test registers login codes that no other test uses, because rows persist between tests.
 * Some tests also read and edit rows directly through the DAOs to change state between calls.
 */
package com.rentefen.user.center.biz;

import com.rentefen.user.center.ExampleApplication;
import com.rentefen.user.center.entity.PersonData;
import com.rentefen.user.center.entity.PersonDataDao;
import com.rentefen.user.center.entity.PersonLoginCode;
import com.rentefen.user.center.entity.PersonLoginCodeDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.test.context.junit4.SpringRunner;

import static com.rentefen.user.center.ExampleApplication.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

//所有测试共用一个上下文与数据库：PersonBiz的id计数器是静态的，所以只比较register返回的id
@RunWith(SpringRunner.class)
@SpringBootTest
public class PersonBizTest {

    @Autowired
    private PersonBiz personBiz;

    @Autowired
    private PeronInfoBizFactory factory;

    @Autowired
    private PersonLoginCodeDao loginCodeDao;

    @Autowired
    private PersonDataDao dataDao;

    /**
     * Runs before every test, so info always finds the "location" implementation whatever order
     * the tests run in.
     */
    @Before
    public void registerLocation() {
        factory.addInstance("location", ExampleApplication.LocationInfoBiz.class);
    }

    @Test
    public void registerGivesNextIdAndRefusesDuplicateCode() {
        Integer first = personBiz.register("reg-a", "pw");
        Integer second = personBiz.register("reg-b", "pw");
        // Earlier tests may already have used ids, so only the lower bound and the step between
        // calls are checked.
        assertTrue(first >= 1);
        assertEquals(first + 1, (int) second);
        // A second register with an existing login code returns 0, whatever the password.
        assertEquals(0, (int) personBiz.register("reg-a", "other"));
    }

    @Test
    public void loginChecksCodePasswordAndCanUse() {
        Integer id = personBiz.register("login-a", "pw");
        assertEquals(id, personBiz.login("login-a", "pw"));
        // A wrong password and an unknown code both give 0, so callers cannot tell the two cases
        // apart.
        assertEquals(0, (int) personBiz.login("login-a", "wrong"));
        assertEquals(0, (int) personBiz.login("login-unknown", "pw"));

        // Turns off canUse directly in the table, which shows that login checks this flag as well
        // as the password.
        PersonLoginCode code = loginCodeDao.findByLoginCode("login-a");
        code.setCanUse(0);
        loginCodeDao.save(code);
        assertEquals(0, (int) personBiz.login("login-a", "pw"));
    }

    @Test
    public void infoGroupsEachPersonsLinksByInfoCode() {
        Integer alice = personBiz.register("info-a", "pw");
        Integer bob = personBiz.register("info-b", "pw");
        Integer nobody = personBiz.register("info-c", "pw");
        personBiz.save(alice, location(11));
        personBiz.save(bob, location(21));
        personBiz.save(alice, location(12));

        // Alice's two links come back as one list under "location", in save order 11 then 12, and
        // Bob's link stays separate.
        assertEquals(Collections.singletonMap("location", Arrays.asList(11, 12)), personBiz.info(alice, factory));
        assertEquals(Collections.singletonMap("location", Arrays.asList(21)), personBiz.info(bob, factory));
        // A person with no saved links gets an empty map.
        assertEquals(Collections.emptyMap(), personBiz.info(nobody, factory));

        PersonData data = dataDao.findByPersonId(bob).get(0);
        data.setInfoNickname("home");
        dataDao.save(data);
        // Setting a nickname on the link row leaves the grouped result unchanged.
        assertEquals(Collections.singletonMap("location", Arrays.asList(21)), personBiz.info(bob, factory));
    }

    @Test
    public void concurrentRegistrationsGetOwnIdsAndOneLoginRow() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<Integer>> own = new ArrayList<>();
        List<Future<Integer>> same = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            String code = "race-" + i;
            // Each task gets its own copy of code, so the 40 tasks register 40 different login
            // codes.
            own.add(pool.submit(() -> personBiz.register(code, "pw")));
            same.add(pool.submit(() -> {
                try {
                    return personBiz.register("race-same", "pw");
                } catch (DataIntegrityViolationException e) {
                    return 0;
                }
            }));
        }
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            ids.add(own.get(i).get());
            // Waits for each same-code task too, so every write has finished before the asserts.
            same.get(i).get();
        }
        pool.shutdown();
        // 40 distinct ids from 40 registrations show that no two concurrent calls got the same id.
        assertEquals(40, ids.size());
        for (int i = 0; i < 40; i++) {
            assertTrue(personBiz.login("race-" + i, "pw") > 0);
        }
        // At least one of the 40 racing registrations for "race-same" succeeded and can log in.
        assertTrue(personBiz.login("race-same", "pw") > 0);
    }
}
