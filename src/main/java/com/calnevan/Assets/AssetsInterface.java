/*
 * Contract for one asset group, loading its images, fonts, sounds and animations on demand.
 */
package com.calnevan.Assets;

public interface AssetsInterface {

    public void loadImages();

    public void loadFont();

    public void loadSound();

    public void loadAnimations();
}
