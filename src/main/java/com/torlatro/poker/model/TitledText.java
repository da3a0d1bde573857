/*
 * Holds two public String fields, title and subtitle, which are read and written directly with no
 * accessors.
 */
package com.torlatro.poker.model;

public class  TitledText {
    public String title;
    public String subtitle;
}
