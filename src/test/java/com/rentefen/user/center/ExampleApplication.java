/*
 * Runnable example that starts the Spring context, registers a login with an MD5-hashed password,
 * logs in, saves one location link per extra argument and prints the person's grouped info. The
 * "location" implementation must be added to the factory before info is called, so that info can
 * resolve that code.
 */
package com.rentefen.user.center;

import com.rentefen.user.center.biz.PeronInfoBizFactory;
import com.rentefen.user.center.biz.PersonBiz;
import com.rentefen.user.center.biz.PersonInfoBiz;
import com.rentefen.user.center.entity.PersonInfoCode;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.util.DigestUtils;

//示例调用方：注册、登录、保存定位信息并读取。参数：登录名 密码 [定位信息id...]
@SpringBootApplication
public class ExampleApplication {

    //调用方自己的定位信息实现，这里直接返回收到的id列表
    @Component
    public static class LocationInfoBiz extends PersonInfoBiz {
        @Override
        public Object findById(List<Integer> ids) {
            // Returns the ids unchanged, so the printed info shows the linked ids themselves.
            return ids;
        }
    }

    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args);
        PersonBiz personBiz = context.getBean(PersonBiz.class);
        PeronInfoBizFactory factory = context.getBean(PeronInfoBizFactory.class);
        // The key must match the info code set in location(), which is how saved links reach this
        // implementation.
        factory.addInstance("location", LocationInfoBiz.class);

        // The same hex digest goes to both register and login, so the example never hashes the raw
        // password twice.
        String encryptedPassword = DigestUtils.md5DigestAsHex(args[1].getBytes());
        Integer personId = personBiz.register(args[0], encryptedPassword);
        System.out.println("register: " + personId);
        System.out.println("login: " + personBiz.login(args[0], encryptedPassword));

        // Starts at 2 to skip the login code and password; with only two arguments nothing is
        // saved and info prints the result with no links.
        for (int i = 2; i < args.length; i++) {
            personBiz.save(personId, location(Integer.valueOf(args[i])));
        }
        System.out.println("info: " + personBiz.info(personId, factory));
        context.close();
    }

    /**
     * Builds an unsaved link record whose code is "location" and whose id is the given value.
     */
    public static PersonInfoCode location(Integer infoId) {
        PersonInfoCode infoCode = new PersonInfoCode();
        infoCode.setInfoCode("location");
        infoCode.setInfoId(infoId);
        return infoCode;
    }
}
