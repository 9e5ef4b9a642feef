package com.kbeanie.imagechooser.api;

/*
 * Stand-in for the image chooser library's listener (com.kbeanie.imagechooser.api.ImageChooserListener),
 * as SecondActivity implements it. ImageChooserManager calls it from its worker thread.
 */
public interface ImageChooserListener {
	/** The picked image was copied; image.getFilePathOriginal() is the copy's path. */
	void onImageChosen(ChosenImage image);

	/** A multiple pick (never sent by this stand-in). */
	void onImagesChosen(ChosenImages images);

	/** The pick could not be turned into a file. */
	void onError(String reason);
}
