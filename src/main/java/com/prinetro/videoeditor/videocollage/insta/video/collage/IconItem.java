/*
 * Holds one selectable list entry: an integer id, a display name, a drawable icon and a selected
 * flag, all given at construction except the flag, which changes only through its setter.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.graphics.drawable.Drawable;

public class IconItem {
    private boolean selected;
    private int id;
    private Drawable icon;
    private String name;

    public IconItem() {
    	
        // The empty form gives id -1 with no name and no icon.
        this(-1, null, null);
    }

    public IconItem(int id, String name, Drawable icon) {
        this.id = -1;
        this.name = name;
        this.icon = icon;
        this.id=id;
    }

    public int getId() {
		return id;
	}

	public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
