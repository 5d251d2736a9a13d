/*
 * Plain mutable record of twelve project values: an int index and eleven strings, money among them
 * stored as text rather than a number. Nothing validates or converts values, so each getter
 * returns exactly what the constructor or the matching setter last stored. An instance can be
 * built empty and filled through setters, or built in one call with the twelve-argument
 * constructor.
 */
package com.elredex.popul.zk.bean;

public class ProjectBean {

    private int index;
    private String title;
    private String item;
    private String money;
    private String zrld;
    private String lxr;
    private String zrks;
    private String phks;
    private String jsdw;
    private String zjly;
    private String jdap;
    private String mqzjjd;

    /**
     * Leaves index at 0 and every string field null until setters run, so callers must not assume
     * any field is set.
     */
    public ProjectBean() {
    }

    /**
     * Arguments are positional in the field order above. Since eleven of them are String, swapping
     * two compiles without error, so call sites must keep this exact order.
     */
    public ProjectBean(int index, String title, String item, String money, String zrld, String lxr, String zrks, String phks, String jsdw, String zjly, String jdap, String mqzjjd) {
        this.index = index;
        this.title = title;
        this.item = item;
        this.money = money;
        this.zrld = zrld;
        this.lxr = lxr;
        this.zrks = zrks;
        this.phks = phks;
        this.jsdw = jsdw;
        this.zjly = zjly;
        this.jdap = jdap;
        this.mqzjjd = mqzjjd;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Returns the raw stored string, with no parsing or formatting, so callers must convert it
     * themselves before doing arithmetic.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZrld() {
        return zrld;
    }

    public void setZrld(String zrld) {
        this.zrld = zrld;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getZrks() {
        return zrks;
    }

    public void setZrks(String zrks) {
        this.zrks = zrks;
    }

    public String getPhks() {
        return phks;
    }

    public void setPhks(String phks) {
        this.phks = phks;
    }

    public String getJsdw() {
        return jsdw;
    }

    public void setJsdw(String jsdw) {
        this.jsdw = jsdw;
    }

    public String getZjly() {
        return zjly;
    }

    public void setZjly(String zjly) {
        this.zjly = zjly;
    }

    public String getJdap() {
        return jdap;
    }

    public void setJdap(String jdap) {
        this.jdap = jdap;
    }

    public String getMqzjjd() {
        return mqzjjd;
    }

    public void setMqzjjd(String mqzjjd) {
        this.mqzjjd = mqzjjd;
    }
}
