/*
 * Collects key/value pairs and joins them into a query-style string with keys sorted, e.g.
 * put("b","2") then put("a","1") yields a=1&b=2.
 */
package com.welberen.commont.https.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * @description:参数拼接
 */
public class RequestParams {

    private HashMap<String, String> map;
    private ArrayList<String> list;
    private String params;

    RequestParams(){
        map = new HashMap<>();
        list = new ArrayList<>();
        params = "";
    }

    public void put(String key,int value){
        list.add(key);
        map.put(key,String.valueOf(value));
    }

    public void put(String key,String value){
        // String values that are null or empty are dropped entirely, while int values are always
        // added.
        if (!TextUtils.isEmpty(value)){
            list.add(key);
            map.put(key,value);
        }
    }

    String getParamsStr(){
        Collections.sort(list);
        for (int i = 0;i < list.size();i++){
            if (!TextUtils.isEmpty(params)){
                params += "&";
            }
            params += list.get(i)+"=" + map.get(list.get(i));
        }
        return params;
    }
}
