package com.torlatro.poker.google_pay;

/** For tests only: makes the Google Play stand-in's purchases succeed (paid) or be refused (unpaid). */
public final class PlayAccount {

    private PlayAccount() {
    }

    public static void setPaid(boolean paid) {
        IabHelper.paid = paid;
    }
}
