package com.kbeanie.imagechooser.api;

/*
 * Stand-in for the image chooser library's result of a multiple pick
 * (com.kbeanie.imagechooser.api.ChosenImages). The app only names it in its listener and ignores
 * it, so it holds nothing and ImageChooserManager never sends one.
 */
public class ChosenImages {
}
