/*
 * Orders section keys for the friends index: equal keys tie, "#" sorts after every other key, and
 * the rest compare case-insensitively, so "a" against "B" is negative and "#" against "Z" gives 1.
 */
package com.torlatro.poker.ui.user.friends;

import java.util.Comparator;

class FriendKeyComparator implements Comparator {

    final FriendsActivity activity;

    FriendKeyComparator(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    public int compareKeys(String key1, String key2) {

        if (key1.equals(key2)) {
            return 0;
        }

        if ("#".equals(key1)) {
            return 1;
        }

        if ("#".equals(key2)) {
            return -1;
        }

        return key1.compareToIgnoreCase(key2);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareKeys((String) lhs, (String) rhs);
    }

}
