/*
 * A plain data holder for one user record: a nullable Long id, eight strings and five Integer
 * values, all of which start as null. It is filled either by the thirteen-argument constructor or
 * field by field through setters, and it has no other behavior.
 */
package com.lanvilor.tao.daoutil.bean;

public class UserInfoBean {
    /**
     * The boxed Long id is separate from the string userId below; the two are never linked by any
     * code in this class.
     */
    private Long id=null;

    private String userId=null;
    private String header=null;
    private String name=null;
    private String sex=null;
    private String desc=null;
    private String macAdress=null;
    private String phoneNumber=null;
    /**
     * These five are boxed Integer, so null, meaning never set, is distinct from 0. Unboxing a
     * null into an int throws a NullPointerException, so callers must check for null before
     * reading these as primitives.
     */
    private Integer receiveCoupon=null;
    private Integer notifyBySound=null;
    private Integer notifyByShake=null;
    private Integer findmeByPhone=null;
    private Integer findmeByNickname=null;
    /**
     * Many neighbouring parameters share a type, six Strings followed by five Integers, so
     * swapping two of them still compiles. Arguments must follow the declared order exactly: id,
     * userId, header, name, sex, desc, macAdress, phoneNumber, then receiveCoupon, notifyBySound,
     * notifyByShake, findmeByPhone and findmeByNickname.
     */
    public UserInfoBean(Long id, String userId, String header, String name,
            String sex, String desc, String macAdress, String phoneNumber,
            Integer receiveCoupon, Integer notifyBySound, Integer notifyByShake,
            Integer findmeByPhone, Integer findmeByNickname) {
        this.id = id;
        this.userId = userId;
        this.header = header;
        this.name = name;
        this.sex = sex;
        this.desc = desc;
        this.macAdress = macAdress;
        this.phoneNumber = phoneNumber;
        this.receiveCoupon = receiveCoupon;
        this.notifyBySound = notifyBySound;
        this.notifyByShake = notifyByShake;
        this.findmeByPhone = findmeByPhone;
        this.findmeByNickname = findmeByNickname;
    }
    /**
     * Leaves every field null, so the values must be filled through the setters.
     */
    public UserInfoBean() {
    }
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
    public String getHeader() {
        return header;
    }
    public void setHeader(String header) {
        this.header = header;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getMacAdress() {
        return macAdress;
    }
    public void setMacAdress(String macAdress) {
        this.macAdress = macAdress;
    }
    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    public Integer getReceiveCoupon() {
        return receiveCoupon;
    }
    public void setReceiveCoupon(Integer receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }
    public Integer getNotifyBySound() {
        return notifyBySound;
    }
    public void setNotifyBySound(Integer notifyBySound) {
        this.notifyBySound = notifyBySound;
    }
    public Integer getNotifyByShake() {
        return notifyByShake;
    }
    public void setNotifyByShake(Integer notifyByShake) {
        this.notifyByShake = notifyByShake;
    }
    public Integer getFindmeByPhone() {
        return findmeByPhone;
    }
    public void setFindmeByPhone(Integer findmeByPhone) {
        this.findmeByPhone = findmeByPhone;
    }
    public Integer getFindmeByNickname() {
        return findmeByNickname;
    }
    public void setFindmeByNickname(Integer findmeByNickname) {
        this.findmeByNickname = findmeByNickname;
    }

}
