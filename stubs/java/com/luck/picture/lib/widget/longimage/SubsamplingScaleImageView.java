// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
// The app only names this type in ImageEngine's loadImage parameters; nothing here makes one.
package com.luck.picture.lib.widget.longimage;

public class SubsamplingScaleImageView {
}
