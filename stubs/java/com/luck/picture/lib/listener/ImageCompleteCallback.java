// Stand-in for PictureSelector (not served by any registry here): only the members this app calls.
package com.luck.picture.lib.listener;

public interface ImageCompleteCallback {
}
