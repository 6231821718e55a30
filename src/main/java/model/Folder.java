package model;

import android.text.TextUtils;

import java.util.ArrayList;

public final class Folder {
	public String path;
	public Image cover;
	public String name;
	public ArrayList<Image> images;

	/**
	 * Two folders are equal when their paths match; cover, name and images are ignored.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			Folder folder = (Folder) other;
			return TextUtils.equals(folder != null ? folder.path : null, path);
		} catch (ClassCastException e) {
			e.printStackTrace();
			return super.equals(other);
		}
	}

}
