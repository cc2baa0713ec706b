/*
 * Holds one day's step record for a user as a serializable bean. It carries totals, a goal,
 * distance, altitude, calories, active time, a count, start, end and sync times, a sync status, a
 * finished flag and twenty-four numbered step slots. Every field is a boxed type, so any of them
 * can be null. No member computes, checks or relates one field to another, so values come out of
 * the getters exactly as the constructors or setters stored them.
 */
package com.lenovo.smartshoes.greendao;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class DailyStep implements Serializable {

    /**
     * Boxed so that null can mean not set; a caller that unboxes a null value, as in long s =
     * getStep(), throws NullPointerException.
     */
    private Long id;
    private String userId;
    /**
     * Kept as a plain String that this class never parses, so the date format is left entirely to
     * callers.
     */
    private String date;
    private String eventId;
    private Long step;
    private Long targetstep;
    /**
     * distance, altitude and calories are Float and hold single precision; no unit is fixed here.
     */
    private Float distance;
    private Float altitude;
    private Float calories;
    private Long activetime;
    private Integer count;
    /**
     * No unit or ordering is enforced on these times, so an endTime earlier than startTime is
     * stored without complaint.
     */
    private Long startTime;
    private Long endTime;
    private Long syncTime;
    private Long syncStatus;
    private Boolean isFinished;
    /**
     * Twenty-four separate slots numbered 1 to 24 rather than an array; nothing keeps their sum
     * equal to step, and a loop over them must call each getter by name.
     */
    private Long step1h;
    private Long step2h;
    private Long step3h;
    private Long step4h;
    private Long step5h;
    private Long step6h;
    private Long step7h;
    private Long step8h;
    private Long step9h;
    private Long step10h;
    private Long step11h;
    private Long step12h;
    private Long step13h;
    private Long step14h;
    private Long step15h;
    private Long step16h;
    private Long step17h;
    private Long step18h;
    private Long step19h;
    private Long step20h;
    private Long step21h;
    private Long step22h;
    private Long step23h;
    private Long step24h;

    /**
     * Leaves every field null.
     */
    public DailyStep() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public DailyStep(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field declaration order; most are Long, so swapping two such as step and
     * targetstep still compiles and stores each value in the other's field.
     */
    public DailyStep(Long id, String userId, String date, String eventId, Long step, Long targetstep, Float distance, Float altitude, Float calories, Long activetime, Integer count, Long startTime, Long endTime, Long syncTime, Long syncStatus, Boolean isFinished, Long step1h, Long step2h, Long step3h, Long step4h, Long step5h, Long step6h, Long step7h, Long step8h, Long step9h, Long step10h, Long step11h, Long step12h, Long step13h, Long step14h, Long step15h, Long step16h, Long step17h, Long step18h, Long step19h, Long step20h, Long step21h, Long step22h, Long step23h, Long step24h) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.eventId = eventId;
        this.step = step;
        this.targetstep = targetstep;
        this.distance = distance;
        this.altitude = altitude;
        this.calories = calories;
        this.activetime = activetime;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.syncTime = syncTime;
        this.syncStatus = syncStatus;
        this.isFinished = isFinished;
        this.step1h = step1h;
        this.step2h = step2h;
        this.step3h = step3h;
        this.step4h = step4h;
        this.step5h = step5h;
        this.step6h = step6h;
        this.step7h = step7h;
        this.step8h = step8h;
        this.step9h = step9h;
        this.step10h = step10h;
        this.step11h = step11h;
        this.step12h = step12h;
        this.step13h = step13h;
        this.step14h = step14h;
        this.step15h = step15h;
        this.step16h = step16h;
        this.step17h = step17h;
        this.step18h = step18h;
        this.step19h = step19h;
        this.step20h = step20h;
        this.step21h = step21h;
        this.step22h = step22h;
        this.step23h = step23h;
        this.step24h = step24h;
    }

    /**
     * Each getter returns the stored boxed value unchanged, including null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Long getStep() {
        return step;
    }

    public void setStep(Long step) {
        this.step = step;
    }

    public Long getTargetstep() {
        return targetstep;
    }

    public void setTargetstep(Long targetstep) {
        this.targetstep = targetstep;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Float getAltitude() {
        return altitude;
    }

    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public Float getCalories() {
        return calories;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public Long getActivetime() {
        return activetime;
    }

    public void setActivetime(Long activetime) {
        this.activetime = activetime;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public Long getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Long syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Boolean getIsFinished() {
        return isFinished;
    }

    /**
     * isFinished can be null as well as true or false, so if (d.getIsFinished()) throws
     * NullPointerException when it was never set.
     */
    public void setIsFinished(Boolean isFinished) {
        this.isFinished = isFinished;
    }

    /**
     * Each hourly getter and setter touches only its own slot; setting step1h leaves step and the
     * other slots unchanged.
     */
    public Long getStep1h() {
        return step1h;
    }

    public void setStep1h(Long step1h) {
        this.step1h = step1h;
    }

    public Long getStep2h() {
        return step2h;
    }

    public void setStep2h(Long step2h) {
        this.step2h = step2h;
    }

    public Long getStep3h() {
        return step3h;
    }

    public void setStep3h(Long step3h) {
        this.step3h = step3h;
    }

    public Long getStep4h() {
        return step4h;
    }

    public void setStep4h(Long step4h) {
        this.step4h = step4h;
    }

    public Long getStep5h() {
        return step5h;
    }

    public void setStep5h(Long step5h) {
        this.step5h = step5h;
    }

    public Long getStep6h() {
        return step6h;
    }

    public void setStep6h(Long step6h) {
        this.step6h = step6h;
    }

    public Long getStep7h() {
        return step7h;
    }

    public void setStep7h(Long step7h) {
        this.step7h = step7h;
    }

    public Long getStep8h() {
        return step8h;
    }

    public void setStep8h(Long step8h) {
        this.step8h = step8h;
    }

    public Long getStep9h() {
        return step9h;
    }

    public void setStep9h(Long step9h) {
        this.step9h = step9h;
    }

    public Long getStep10h() {
        return step10h;
    }

    public void setStep10h(Long step10h) {
        this.step10h = step10h;
    }

    public Long getStep11h() {
        return step11h;
    }

    public void setStep11h(Long step11h) {
        this.step11h = step11h;
    }

    public Long getStep12h() {
        return step12h;
    }

    public void setStep12h(Long step12h) {
        this.step12h = step12h;
    }

    public Long getStep13h() {
        return step13h;
    }

    public void setStep13h(Long step13h) {
        this.step13h = step13h;
    }

    public Long getStep14h() {
        return step14h;
    }

    public void setStep14h(Long step14h) {
        this.step14h = step14h;
    }

    public Long getStep15h() {
        return step15h;
    }

    public void setStep15h(Long step15h) {
        this.step15h = step15h;
    }

    public Long getStep16h() {
        return step16h;
    }

    public void setStep16h(Long step16h) {
        this.step16h = step16h;
    }

    public Long getStep17h() {
        return step17h;
    }

    public void setStep17h(Long step17h) {
        this.step17h = step17h;
    }

    public Long getStep18h() {
        return step18h;
    }

    public void setStep18h(Long step18h) {
        this.step18h = step18h;
    }

    public Long getStep19h() {
        return step19h;
    }

    public void setStep19h(Long step19h) {
        this.step19h = step19h;
    }

    public Long getStep20h() {
        return step20h;
    }

    public void setStep20h(Long step20h) {
        this.step20h = step20h;
    }

    public Long getStep21h() {
        return step21h;
    }

    public void setStep21h(Long step21h) {
        this.step21h = step21h;
    }

    public Long getStep22h() {
        return step22h;
    }

    public void setStep22h(Long step22h) {
        this.step22h = step22h;
    }

    public Long getStep23h() {
        return step23h;
    }

    public void setStep23h(Long step23h) {
        this.step23h = step23h;
    }

    /**
     * step24h is the last slot and there is no slot zero, so slots run from getStep1h to
     * getStep24h.
     */
    public Long getStep24h() {
        return step24h;
    }

    public void setStep24h(Long step24h) {
        this.step24h = step24h;
    }

}
