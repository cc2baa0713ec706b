/*
 * Mutable bean holding a registered user's profile: an id and type, nickname, age, height, weight,
 * step target, gender and four avatar URLs. Every field is a wrapper type, so null can stand for
 * an unset value; UserInfoDao stores that as SQL NULL and reads it back as null rather than a
 * number. No setter validates its input.
 */
package com.lenovo.smartshoes.greendao;

/**
 * 保存注册用户信息
 */
public class UserInfo {

    // 用户ID
    private String userId;
    // 用户类型
    private String user_type;
    //昵称
    private String nickName;
    //年龄
    private Integer age;
    //身高
    private java.lang.Float height;
    //体重
    private java.lang.Float weight;
    //目标步数
    private Integer targetStep;
    //性别
    private Integer gender;
    //头像Thumb地址
    private String avatarTinyUrl;
    //头像small地址
    private String avatarSmallUrl;
    //头像middle地址
    private String avatarMiddleUrl;
    //原头像地址
    private String headUrl;

    public UserInfo() {
    }

    /**
     * Leaves user_type null, and UserInfoDao binds that column without a null check, so this
     * instance must get setUser_type before it is inserted or updated.
     */
    public UserInfo(String userId) {
        this.userId = userId;
    }

    /**
     * Parameters follow the USER_INFO column order 0 to 11, which UserInfoDao.readEntity relies on
     * when it passes cursor values by position. Reordering them would silently swap same-typed
     * fields such as avatarTinyUrl and avatarSmallUrl.
     */
    public UserInfo(String userId, String user_type, String nickName, Integer age, java.lang.Float height, java.lang.Float weight, Integer targetStep, Integer gender, String avatarTinyUrl, String avatarSmallUrl, String avatarMiddleUrl, String headUrl) {
        this.userId = userId;
        this.user_type = user_type;
        this.nickName = nickName;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.targetStep = targetStep;
        this.gender = gender;
        this.avatarTinyUrl = avatarTinyUrl;
        this.avatarSmallUrl = avatarSmallUrl;
        this.avatarMiddleUrl = avatarMiddleUrl;
        this.headUrl = headUrl;
    }

    /**
     * userId is the table's primary key and the DAO's key, so changing it on a stored instance
     * makes the DAO address a different row.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public java.lang.Float getHeight() {
        return height;
    }

    /**
     * Height and weight are stored as REAL; the DAO widens them to double on write and narrows
     * them back with getFloat on read.
     */
    public void setHeight(java.lang.Float height) {
        this.height = height;
    }

    public java.lang.Float getWeight() {
        return weight;
    }

    public void setWeight(java.lang.Float weight) {
        this.weight = weight;
    }

    public Integer getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(Integer targetStep) {
        this.targetStep = targetStep;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAvatarTinyUrl() {
        return avatarTinyUrl;
    }

    public void setAvatarTinyUrl(String avatarTinyUrl) {
        this.avatarTinyUrl = avatarTinyUrl;
    }

    public String getAvatarSmallUrl() {
        return avatarSmallUrl;
    }

    public void setAvatarSmallUrl(String avatarSmallUrl) {
        this.avatarSmallUrl = avatarSmallUrl;
    }

    public String getAvatarMiddleUrl() {
        return avatarMiddleUrl;
    }

    public void setAvatarMiddleUrl(String avatarMiddleUrl) {
        this.avatarMiddleUrl = avatarMiddleUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
