package com.a.a.a;

/*
 * Stand-in for the image chooser library's result class (obfuscated name com.a.a.a.c), written
 * from its callers: it holds the path of the picked image's copy, which a() returns.
 */
public class c {
	private final String path;

	c(String path) {
		this.path = path;
	}

	public String a() {
		return path;
	}
}
