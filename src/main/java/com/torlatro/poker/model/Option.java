/*
 * Serializable option with an id, name, value and count. value can be set but has no getter here,
 * so other code reads it only through the package-visible field.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class Option implements Serializable {
    
    int id;
    String name;
    String value;
    int count;
    
    
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(String value) {
        this.value = value;
    }
    
    public int getCount() {
        return count;
    }
}
