/*
 * Declares a single abstract method that maps an album name to a storage directory as a File.
 */
package com.daldetec;

import java.io.File;

abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
