/*
 * Serializable user profile holding level, score, rank, coin balance, nickname, avatar, signature,
 * age, VIP level and gender. Each field has a plain getter and setter, except vipLevel, which can
 * only be set. Strings come back exactly as stored and may be null; numeric fields read 0 until
 * set.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private int level;      //等级
    private int score;      //分数
    private int rank;       //排名
    private int coins;      //金币
    private String nickname; //昵称  
    private String avatar;   //头像
    private String signature; //个性签名
    private int age;         //年龄
    private int vipLevel;    //会员等级
    /**
     * An int with no codes defined in this class; it is stored and returned unchanged.
     */
    private int gender;
    
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public int getRank() {
        return rank;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public int getCoins() {
        return coins;
    }
    public void setCoins(int coins) {
        this.coins = coins;
    }
    
    public String getNickname() {
        return nickname;
    }
    public void setAge(int age) {
        this.age = age;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
    public String getSignature() {
        return signature;
    }
    
    public void setGender(int gender) {
        this.gender = gender;
    }
    public int getAge() {
        return age;
    }
    public int getGender() {
        return gender;
    }
}
