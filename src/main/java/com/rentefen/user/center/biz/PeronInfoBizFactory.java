/*
 * Maps info codes to implementation classes and looks each one up as a Spring bean. The map is
 * static, so a code added through addInstance on any instance is seen by all of them, and it must
 * be added before getInstance is asked for it.
 */
package com.rentefen.user.center.biz;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

//用于获取PersonInfoBiz实现类的工厂
@Component
public class PeronInfoBizFactory {
    //infoCode 与 class的映射
    private static Map<String, Class> allInfo = new HashMap<>();

    @Autowired
    BeanFactory beanFactory;

    //添加信息编码的实现类
    public void addInstance(String code, Class clz){
        allInfo.put(code, clz);
    }

    public PersonInfoBiz getInstance(String code){
        return (PersonInfoBiz) beanFactory.getBean(allInfo.get(code));
    }
}
