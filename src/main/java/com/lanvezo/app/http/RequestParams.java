/*
 * Holds string key/value request parameters plus an integer type tag set at construction. The
 * parameters can be rendered as a flat JSON object of string values, or read back as the single
 * raw value stored under "RAW". getParams returns the live internal map, so changes made through
 * it show up in toJson and getRaw.
 */
package com.lanvezo.app.http;

import com.fasterxml.jackson.core.io.JsonStringEncoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestParams {

    private HashMap<String, String> params = null;
    private int type = 0;
    public RequestParams(int type) {
        this.type = type;
        params = new HashMap<>();
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * A repeated key keeps only its latest value.
     */
    public void put(String key, String value) {
        if (params.containsKey(key)) {
            params.remove(key);
        }
        params.put(key, value);
    }

    public int getType() {
        return type;
    }

    /**
     * Builds the JSON by hand with every value quoted as a string. For example, {a=1, b=x} gives
     * {"a":"1","b":"x"} in HashMap order. An empty map gives "" rather than "{}". The substring
     * drops the trailing comma. A null value is written as the quoted string "null".
     */
    public String toJson(){
        String json = "";
        try{
            if(params.size()<1){
                json = "";
            }else{
                String tempJson = "";
                Iterator iter = params.entrySet().iterator();
                while(iter.hasNext()){
                    Map.Entry entry = (Map.Entry) iter.next();
                    tempJson += "\"" + quote((String)entry.getKey()) + "\":\"" + quote((String)entry.getValue()) +"\",";
                }
                json = "{" + tempJson.substring(0, tempJson.length()-1) + "}";
            }
        }catch (Exception ex) {
        }
        return json;
    }

    /** The text JSON-escaped (quotes, backslashes, control characters); null gives "null". */
    private static String quote(String text) {
        return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(text)));
    }

    /**
     * Returns the value stored under "RAW". This is null when a non-empty map lacks that key, and
     * "" when the map is empty.
     */
    public String getRaw(){
        String raw = "";
        try {
            if(params.size()<1){
                raw = "";
            }else{
                raw = params.get("RAW");
            }
        } catch (Exception e) {

        }
        return raw;
    }

}
