/*
 * Base for per-code lookups; findById returns null by default.
 */
package com.rentefen.user.center.biz;

import java.util.List;

//用于对各种具体的个人信息操作的虚类
public abstract class PersonInfoBiz {
    public Object findById(List<Integer> ids){
        return null;
    }
}
