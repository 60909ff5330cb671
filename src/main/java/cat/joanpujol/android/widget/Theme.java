/*
 * Describes one icon theme and resolves an image name to a Uri according to where the theme lives.
 * Asset themes check a lazily loaded listing of the theme's asset folder, resource themes look up
 * a name-to-resource-id map, and SD themes check that a file exists under the external files
 * directory. The injected context and asset manager must be set before asset images or SD files
 * are resolved.
 */
package cat.joanpujol.android.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import cat.joanpujol.android.provider.AssetsContentProvider;
import cat.joanpujol.android.provider.ResourcesContentProvider;
import cat.joanpujol.android.util.ExternalStorageUtils;
import cat.joanpujol.error.BugException;
import cat.joanpujol.error.RuntimeOperationError;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class Theme {
	private String name;
	private String description;
	private String imageExtension;
	private URL downloadURL;
	private int numberOfFiles;
	private Map<String, Integer> name2Resource;
	private Set<String> imagesInAssets; // loaded lazily from the assets of the theme
	private ThemePlace place;
	private String baseThemePath;
	
	// inyectados
	@Inject Context context;
	@Inject AssetManager assetManager;
	
	public Theme(String name, String description, ThemePlace place,
			String imageExtension, URL downloadURL, int numberOfFiles, Map<String, Integer> name2Resource) {
		this.name = name;
		this.description = description;
		this.imageExtension = imageExtension;
		this.downloadURL = downloadURL;
		this.numberOfFiles = numberOfFiles;
		this.name2Resource = name2Resource;
		this.place = place;
		// Relative path shared by the asset and SD cases; a theme named "classic" lives under
		// "themes/classic".
		this.baseThemePath = "themes/" + name;
	}

	/**
	 * On IOException the set is reset to null before the error is rethrown, so the next
	 * getImageUri call retries the listing instead of trusting a partial set.
	 */
	private void loadImagesInAssets() {
		try {
			imagesInAssets = new HashSet<String>();
			for(String image : assetManager.list(baseThemePath)) {
				imagesInAssets.add(image);
			}
		} catch (IOException e) {
			this.imagesInAssets = null;
			throw new RuntimeOperationError("Error initializing imagesInAssets", e);
		}
	}

	/**
	 * Returns null when the image is absent from the theme. imageExtension is appended as is, so
	 * with ".png" the name "sun" is looked up as "sun.png" under baseThemePath.
	 */
	public Uri getImageUri(String imageName) {
		Uri uri = null;
		if(place == ThemePlace.ASSETS) {
			String imagePath = baseThemePath + "/" + imageName + imageExtension;
			if(imagesInAssets == null) {
				loadImagesInAssets();
			}
			if(imagesInAssets.contains(imageName + imageExtension)) {
				uri = AssetsContentProvider.buildUri(imagePath);
			}
		} else if(place == ThemePlace.RESOURCES) {
			Integer resource = name2Resource.get(imageName);
			if(resource != null) {
				uri = ResourcesContentProvider.buildResourceUri(resource);
			}
		} else {
			File imageFile = new File(getThemeDir(), imageName + imageExtension);
			if(imageFile.exists()) {
				uri = Uri.fromFile(imageFile);
			}
		}
		return uri;
	}

	public String getName() {
		return name;
	}

	public int getNumberOfFiles() {
		return numberOfFiles;
	}

	/**
	 * Only SD themes have a directory; any other place throws BugException.
	 */
	public File getThemeDir() {
		if(place != ThemePlace.SD) {
			throw new BugException("geThemeDir not supported in place " + place);
		}
		return new File(ExternalStorageUtils.getFilesDir(context), baseThemePath);
	}

	public boolean isBundled() {
		// true si esta almacenado en el apk, false si esta almacenado en tarjeta SD
		return place == ThemePlace.ASSETS || place == ThemePlace.RESOURCES;
	}

	public URL getDownloadURL() {
		return downloadURL;
	}
	
	public static enum ThemePlace	{
		SD, ASSETS, RESOURCES
	}
}
