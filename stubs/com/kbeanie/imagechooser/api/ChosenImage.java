package com.kbeanie.imagechooser.api;

/*
 * Stand-in for the image chooser library's result class (com.kbeanie.imagechooser.api.ChosenImage),
 * written from its callers: it holds the path of the picked image's copy.
 */
public class ChosenImage {
	private final String path;

	ChosenImage(String path) {
		this.path = path;
	}

	public String getFilePathOriginal() {
		return path;
	}
}
