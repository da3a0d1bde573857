// Stand-in for the Facebook SDK's Sharer (its share Result).
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
