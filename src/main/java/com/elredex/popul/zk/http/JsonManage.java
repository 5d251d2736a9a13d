package com.elredex.popul.zk.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elredex.popul.zk.utils.MyHashMap;

import java.util.ArrayList;

/**
 * Reads the server's JSON replies as text: a number comes back as its digits, an object or array
 * as its JSON, and a missing key as "".
 */
public class JsonManage {

    public static String GetString(String json, String key) {
        JSONObject object = JSON.parseObject(json);
        if (object == null || object.get(key) == null) {
            return "";
        }
        return object.getString(key);
    }

    /**
     * Keys whose value is null are left out, so MyHashMap.get gives its default for them.
     */
    public static MyHashMap<String, String> GetMyMap(String json) {
        MyHashMap<String, String> map = new MyHashMap<>();
        JSONObject object = JSON.parseObject(json);
        if (object != null) {
            for (String key : object.keySet()) {
                if (object.get(key) != null) {
                    map.put(key, object.getString(key));
                }
            }
        }
        return map;
    }

    public static ArrayList<MyHashMap<String, String>> GetMyArrayMap(String json) {
        ArrayList<MyHashMap<String, String>> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(json);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(GetMyMap(array.getString(i)));
            }
        }
        return list;
    }
}
