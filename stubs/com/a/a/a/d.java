package com.a.a.a;

/*
 * Stand-in for the image chooser library's progress class (obfuscated name com.a.a.a.d). The app
 * only names it in its listener (g.a(d)) and ignores it, so it holds nothing and h never sends one.
 */
public class d {
}
