/*
 * Six named int constants; interface fields are implicitly public, static and final.
 */
package com.calnevan.ads;

public interface Orientation {
    int LEFT=9;
    int TOP=10;
    int RIGHT=11;
    int BOTTOM=12;
    int HORIZONTAL_CENTER=14;
    int VERTICAL_CENTER=15;

}
