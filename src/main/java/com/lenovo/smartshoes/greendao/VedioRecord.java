/*
 * Plain entity that VedioRecordDao maps onto the VEDIO_RECORD table, column by column. The DAO
 * builds it with the five-argument constructor in column order and copies it back out through the
 * getters.
 */
package com.lenovo.smartshoes.greendao;

/**
 * The signed-in user's record of one exercise video: how many times it was done (num) and
 * when last ("yyyy-MM-dd hh:mm:ss").
 */
public class VedioRecord {

    /**
     * null until the record is first inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String vedio_id;
    /**
     * A primitive, so it is never null and is 0 after either short constructor; this matches the
     * NOT NULL column.
     */
    private int num;
    /**
     * Kept as text in the format the class comment gives, not as a date type.
     */
    private String time;
    private String user;

    public VedioRecord() {
    }

    public VedioRecord(Long id) {
        this.id = id;
    }

    public VedioRecord(Long id, String vedio_id, int num, String time, String user) {
        this.id = id;
        this.vedio_id = vedio_id;
        this.num = num;
        this.time = time;
        this.user = user;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
