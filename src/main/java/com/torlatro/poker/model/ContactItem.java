/*
 * Serializable contact record that a pinned-header list groups by section, plus plain accessors
 * for profile, ranking and chat-state fields. Identity rests on contactId alone: equals and
 * hashCode both use it. Two items with the same contactId but different names or unread counts
 * therefore count as duplicates in sets and as the same map key. The section feeds getIndex, and
 * getRemark spares callers a null remark.
 */
package com.torlatro.poker.model;

import android.text.TextUtils;

import com.handmark.pulltorefresh.library.extras.pinnedheaderlistview.Indexable;

import java.io.Serializable;

public class ContactItem implements Indexable,Serializable {
	private int level;
    int score;
    private int vipLevel;
    int rank;
    String avatar;
    private int gender;
    
    int contactId;
    String name;
    String remark;
    String phone;
    int status;

    String email;
    int age;                   //年龄
    int unreadCount;
    /**
     * Section key for the list index; null or empty falls back to "#" in getIndex.
     */
    private String section;
    private boolean pinned;
    private boolean muted;
    long timestamp;
    private int tier;
    private int flags;

    private int lastReadId;


    @Override
    public String getIndex() {
        return TextUtils.isEmpty(section) ? "#" : section;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public int getContactId() {
        return contactId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public String getName() {
        return name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        // Never returns null: a null remark becomes "", so callers can compare or display it
        // without a null check.
        return remark == null ? "" : remark;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ContactItem item = (ContactItem) o;


        return contactId == item.contactId;
    }
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEmail() {
        return email;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setLastReadId(int lastReadId) {
        this.lastReadId = lastReadId;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public int getAge() {
        return age;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRank() {
        return rank;
    }

    public int getScore() {
        return score;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public int getTier() {
        return tier;
    }

    @Override
    public int hashCode() {
        return contactId;
    }
}
