package com.a.a.a;

/*
 * Stand-in for the image chooser library's listener (obfuscated name com.a.a.a.g), as
 * SecondActivity implements it. h calls it from its worker thread.
 */
public interface g {
	/** The picked image was copied; chosen.a() is the copy's path. */
	void a(c chosen);

	/** Progress (never sent by this stand-in). */
	void a(d progress);

	/** The pick could not be turned into a file. */
	void c(String reason);
}
