/*
 * Serializable pair of an int position and a text label, with plain getters and setters and no
 * checks on either.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class IndexedLabel implements Serializable {
    int index;
    String label;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
