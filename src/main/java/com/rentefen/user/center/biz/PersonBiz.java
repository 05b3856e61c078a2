/*
 * Registers people, logs them in, and stores and gathers their info records through three
 * repositories. The database does not generate row ids: each next*Id method seeds a static counter
 * from the table's current maximum on first use, then counts up in memory. info groups a person's
 * records by info code and hands each group to the PersonInfoBiz that the passed factory returns.
 * register and login both return 0 to signal failure.
 */
package com.rentefen.user.center.biz;

import com.rentefen.user.center.entity.Person;
import com.rentefen.user.center.entity.PersonDao;
import com.rentefen.user.center.entity.PersonData;
import com.rentefen.user.center.entity.PersonDataDao;
import com.rentefen.user.center.entity.PersonInfoCode;
import com.rentefen.user.center.entity.PersonLoginCode;
import com.rentefen.user.center.entity.PersonLoginCodeDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonBiz{

    @Autowired
    private PersonDataDao dataDao;

    @Autowired
    private PersonLoginCodeDao loginCodeDao;

    @Autowired
    private PersonDao personDao;

    //下面3个都需要从数据库获取最大值才能保证从1开始而不产生重复
    //person表id（包括personData的personId
    private static Integer personId;

    //personData 的id(用以存储与传递数据
    private static Integer infoDataId;

    //LoginCode表的id
    private static Integer loginCodeId;

    /**
    * 私有方法用以获取递增personId，用于存储数据
    * */
    private Integer nextPersonId(){
        // All three counters lock on PersonBiz.class, so concurrent calls in this JVM never get
        // the same id. For example, a stored max of 41 gives 42, then 43.
        synchronized (PersonBiz.class){
            //获取最大值
            if(null == personId){
                // getMaxId returns null for an empty table, so the first id handed out is then 1.
                personId = personDao.getMaxId();
            }

            //为空，去1，否则就循环加1
            personId = null == personId ? 1 : personId + 1;
            return personId;
        }
    }

    /**
     * 私有方法用以获取递增personDataId，用于存储
     * */
    private Integer nextPersonDataId(){
        synchronized (PersonBiz.class){
            //获取最大值
            if(null == infoDataId){
                // Seeded the same way as the person counter, but from the personData table.
                infoDataId = dataDao.getMaxId();
            }

            //为空，去1，否则就循环加1
            infoDataId = null == infoDataId ? 1 : infoDataId + 1;
            return infoDataId;
        }
    }

    /**
     * 私有方法用以获取递增loginCodeId，用于存储
     * */
    private Integer nextLoginCodeId(){
        synchronized (PersonBiz.class){
            //获取最大值
            if(null == loginCodeId){
                // Seeded the same way, from the personLogin table.
                loginCodeId = loginCodeDao.getMaxId();
            }

            //为空，去1，否则就循环加1
            loginCodeId = null == loginCodeId ? 1 : loginCodeId + 1;
            return loginCodeId;
        }
    }

    /**
     * 获取用户个人信息
     * */
    public Map<String, Object> info(Integer personId, PeronInfoBizFactory factory){
        // Keyed by info code; a person with no records gets an empty map.
        Map<String, Object> infos = new HashMap<>();

        //查询个人所属信息
        List<PersonData> datas = dataDao.findByPersonId(personId);

        //床架一个map用于根据不同的infoCode存储他的所有信息（id列表
        Map<String, List<Integer>> infoCodes = new HashMap<>();
        for(int i = 0; i < datas.size(); i++){
            // infoCode is the group key, and that same key is used to look up the factory
            // implementation.
            String key = datas.get(i).getInfoCode();

            // The first record of a code starts its list and later ones append to it. For example,
            // (A,3),(B,5),(A,7) gives A:[3,7] and B:[5].
            if(null == infoCodes.get(key)){
                List<Integer> infoIds = new ArrayList<>();
                infoIds.add(datas.get(i).getInfoId());
                infoCodes.put(key, infoIds);
            }else {
                infoCodes.get(key).add(datas.get(i).getInfoId());
            }
        }

        //根据具体的infocode，dao交别的组件实现具体的查询
        for(Map.Entry<String, List<Integer>> entry : infoCodes.entrySet()){
            // One findById call is made per code, with all of that code's ids at once, and its
            // result is stored under the code.
            infos.put(entry.getKey(), factory.getInstance(entry.getKey()).findById(entry.getValue()));
        }
        return infos;
    }

    /**
     * 注册，返回注册用户的根据是否重复，来决定是否注册成功
     * */
    public Integer register(String loginCode, String encryptedPassword){
        //首先看登录名是否重复
        PersonLoginCode verifyCode = loginCodeDao.findByLoginCode(loginCode);

        //登录名重复则注册失败，否则将登录信息,密码写入数据库
        if(null == verifyCode){
            // The duplicate check ignores canUse, so a disabled login code still blocks reuse. The
            // person row is written before the login row that refers to it through person.getId().
            Person person = new Person(nextPersonId());
            person.setPassword(encryptedPassword);
            personDao.save(person);
            
            PersonLoginCode loginCodeBean = new PersonLoginCode(nextLoginCodeId());
            loginCodeBean.setLoginCode(loginCode);
            loginCodeBean.setPersonId(person.getId());
            loginCodeDao.save(loginCodeBean);
            return person.getId();
        }
        else {
            // 0 means the login code is already taken.
            return 0;
        }
    }

    /**
     * 登录
     * */
    public Integer login(String loginCode, String encryptedInputPassword){
        //获取登录验证信息
        PersonLoginCode verifyCode = loginCodeDao.findByLoginCodeAndCanUse(loginCode, 1);

        //未查询到相关的就返回失败
        if(null == verifyCode){
            // Only codes with canUse 1 are found, so a disabled code fails here just like an
            // unknown one.
            return 0;
        }

        //获取用户登录密码
        Person person = personDao.findOne(verifyCode.getPersonId());

        if(null == person){
            // A login row whose person row is missing also fails.
            return 0;
        }

        //验证密码是否一致，一致则登录成功
        if(person.getPassword().equals(encryptedInputPassword)){
            // Passwords are compared as exact strings, so the stored and supplied values must be
            // encrypted the same way.
            return person.getId();
        }else {
            return 0;
        }
    }

    /**
     * 保存用户基本信息
     * */
    public void save(Integer personId, PersonInfoCode personInfoCode){
        // Only infoCode and infoId are copied; the nickname stays null.
        PersonData data = new PersonData(personInfoCode);
        // The constructor leaves id and personId unset, so both must be filled before saving.
        data.setId(nextPersonDataId());
        data.setPersonId(personId);
        dataDao.save(data);
    }
}
