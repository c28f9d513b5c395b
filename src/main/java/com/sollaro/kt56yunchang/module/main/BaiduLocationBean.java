/*
 * Plain holder of public fields for one location record, mostly strings.
 */
package com.sollaro.kt56yunchang.module.main;

public class BaiduLocationBean {
    public int id;
    public String time;
    public String address;
    public String s;
    public String lat;
    public String lng;
}
