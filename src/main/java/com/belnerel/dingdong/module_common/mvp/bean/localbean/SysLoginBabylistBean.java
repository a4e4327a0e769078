/*
 * Holds one baby from the login data in private fields, each with a plain getter and setter, so a
 * parser or the database layer can fill it and screens can read it back. Every value except id and
 * agecode is a String, so flags such as chief must be compared as text; "1".equals(chief) also
 * copes with a null chief.
 */
package com.belnerel.dingdong.module_common.mvp.bean.localbean;

/**
 * A baby of the logged-in user. Also a FinalDb entity (primary key id); chief "1" marks the current baby.
 */
public class SysLoginBabylistBean {
    /**
     * An int, so a new instance reads 0 here until a value is set.
     */
    private int id;
    private String babyid;
    private String babyname;
    private String sex;
    private String birthday;
    private String title; // 称谓
    private String babyavatar;
    private String babyage;
    /**
     * Also an int: an unset agecode reads 0, which cannot be told apart from a real 0.
     */
    private int agecode;
    private String chief; // 1:主宝宝

    /**
     * The only constructor, and it takes no arguments, so an instance can always be built empty
     * and filled through the setters.
     */
    public SysLoginBabylistBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBabyavatar() {
        return babyavatar;
    }

    public void setBabyavatar(String babyavatar) {
        this.babyavatar = babyavatar;
    }

    public String getBabyage() {
        return babyage;
    }

    public void setBabyage(String babyage) {
        this.babyage = babyage;
    }

    public int getAgecode() {
        return agecode;
    }

    public void setAgecode(int agecode) {
        this.agecode = agecode;
    }

    public String getChief() {
        return chief;
    }

    public void setChief(String chief) {
        this.chief = chief;
    }
}
