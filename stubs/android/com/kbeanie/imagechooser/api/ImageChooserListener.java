// Stand-in for the kbeanie image chooser library (com.kbeanie.imagechooser.api), which no
// registry serves.
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
