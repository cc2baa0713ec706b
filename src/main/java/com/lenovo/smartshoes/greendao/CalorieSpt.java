/*
 * Entity object mapped field for field onto CALORIE_SPT by CalorieSptDao. That DAO's readEntity
 * builds it with the eleven-argument constructor, and after an insert its updateKeyAfterInsert
 * writes the new row id back through setId. Every field is a nullable wrapper, so a NULL column
 * stays null instead of becoming 0. Setters store values without checks.
 */
package com.lenovo.smartshoes.greendao;

import java.io.Serializable;

/**
 * One exercise video course of the server's catalogue, kept in CALORIE_SPT. calorie is the
 * kcal and time the minutes of one session; tag names the group and type orders the groups;
 * isload is 2 once the video has been downloaded.
 */
public class CalorieSpt implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized objects readable while the fields stay compatible.
     * Change it when the field set changes in an incompatible way.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, stored in the _id column. It is null before the first insert, and the DAO sets
     * it from the new row id afterwards.
     */
    private Long id;
    private String vedio_id;
    private String title;
    private String advice;
    private Integer calorie;
    private Integer time;
    private String img_url;
    private String vedio_url;
    private String tag;
    private Integer type;
    private Integer isload;

    public CalorieSpt() {
    }

    public CalorieSpt(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches column indices 0 to 10 of CalorieSptDao.Properties, and
     * readEntity relies on that order. Reordering the parameters without changing readEntity would
     * put values into the wrong fields.
     */
    public CalorieSpt(Long id, String vedio_id, String title, String advice, Integer calorie, Integer time, String img_url, String vedio_url, String tag, Integer type, Integer isload) {
        this.id = id;
        this.vedio_id = vedio_id;
        this.title = title;
        this.advice = advice;
        this.calorie = calorie;
        this.time = time;
        this.img_url = img_url;
        this.vedio_url = vedio_url;
        this.tag = tag;
        this.type = type;
        this.isload = isload;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVedio_id() {
        return vedio_id;
    }

    public void setVedio_id(String vedio_id) {
        this.vedio_id = vedio_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public Integer getCalorie() {
        return calorie;
    }

    public void setCalorie(Integer calorie) {
        this.calorie = calorie;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVedio_url() {
        return vedio_url;
    }

    public void setVedio_url(String vedio_url) {
        this.vedio_url = vedio_url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsload() {
        return isload;
    }

    public void setIsload(Integer isload) {
        this.isload = isload;
    }
}
