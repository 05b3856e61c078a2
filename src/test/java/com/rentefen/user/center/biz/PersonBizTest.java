package com.rentefen.user.center.biz;

import com.rentefen.user.center.ExampleApplication;
import com.rentefen.user.center.entity.PersonLoginCode;
import com.rentefen.user.center.entity.PersonLoginCodeDao;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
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

    @Before
    public void registerLocation() {
        factory.addInstance("location", ExampleApplication.LocationInfoBiz.class);
    }

    @Test
    public void registerGivesNextIdAndRefusesDuplicateCode() {
        Integer first = personBiz.register("reg-a", "pw");
        Integer second = personBiz.register("reg-b", "pw");
        assertTrue(first >= 1);
        assertEquals(first + 1, (int) second);
        assertEquals(0, (int) personBiz.register("reg-a", "other"));
    }

    @Test
    public void loginChecksCodePasswordAndCanUse() {
        Integer id = personBiz.register("login-a", "pw");
        assertEquals(id, personBiz.login("login-a", "pw"));
        assertEquals(0, (int) personBiz.login("login-a", "wrong"));
        assertEquals(0, (int) personBiz.login("login-unknown", "pw"));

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

        assertEquals(Collections.singletonMap("location", Arrays.asList(11, 12)), personBiz.info(alice, factory));
        assertEquals(Collections.singletonMap("location", Arrays.asList(21)), personBiz.info(bob, factory));
        assertEquals(Collections.emptyMap(), personBiz.info(nobody, factory));
    }
}
