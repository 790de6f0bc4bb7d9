/*
 * Stores and reads objects in the app's ACache as fastjson strings, keyed by request URL plus its
 * parameter map. A value saved with some url and params can only be read back with the same url
 * and an equal params map, parsed into the class the caller passes.
 */
package com.lorvenix.earlyeducation.units;

import com.alibaba.fastjson.JSON;
import com.lorvenix.earlyeducation.app.SchoolTeacher;

import java.util.HashMap;
import java.util.Map;

public class CacheUtils {
    /*以毫秒为单位*/
    public static final long EXPIRATION_HOUR = 60 * 60 * 1000L;
    public static final long EXPIRATION_MINUTE = 60 * 1000L;
    public static final long EXPIRATION_DAY = 60 * 60 * 24 * 1000L;
    public static final long EXPIRATION_WEEK = 60 * 60 * 24 * 7 * 1000L;

    public static <T> Object readCache(String url,Map<String, Object> params,Class<T> className) {
        String data=SchoolTeacher.getInstance().getACache().getAsString(getCacheKey(url,params));
        return JSON.parseObject(data,className);
    }

    public static void saveCache(String url,Map<String, Object> params, Object object) {
        String data= JSON.toJSONString(object);
        SchoolTeacher.getInstance().getACache().put(getCacheKey(url,params),data);
    }

    /**
     * time is handed to ACache's three-argument put as is; the EXPIRATION constants above are
     * milliseconds, e.g. EXPIRATION_DAY = 86,400,000.
     */
    public static void saveCache(String url, Map<String, Object> params, Object object, long  time) {
        String data= JSON.toJSONString(object);
        SchoolTeacher.getInstance().getACache().put(getCacheKey(url,params),data,time);
    }


    /**
     * A null map becomes an empty one, so null and empty params share the key url + "{}"; e.g. url
     * "Teacher/" with {id=1} gives "Teacher/{"id":1}".
     */
    private static String getCacheKey(String url, Map<String, Object> params) {
        if (params==null)
            params=new HashMap<>();
        return url + JSON.toJSONString(params);
    }

}
