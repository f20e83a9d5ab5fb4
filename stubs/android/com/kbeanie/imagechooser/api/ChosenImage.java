// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser.api), which no
// registry serves.
package com.kbeanie.imagechooser.api;

public class ChosenImage {

    /**
     * No thumbnail paths, unlike the library.
     */
    private final String filePathOriginal;

    public ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    /** Absolute path of the local copy of the chosen image. */
    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
