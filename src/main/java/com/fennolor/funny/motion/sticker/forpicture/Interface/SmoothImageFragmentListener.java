/*
 * Callbacks for edit start and end, plus two float progress changes.
 */
package com.fennolor.funny.motion.sticker.forpicture.Interface;

public interface SmoothImageFragmentListener {
    void onEditStarted();

    void OnEditCompleted();

    void onSmoothChanged(float progress);

    void onWhiteChanged(float progress);
}
