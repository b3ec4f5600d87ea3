/*
 * photoIndex counts from 0 in grid order, so tapping the third thumbnail passes 2.
 */
package com.ixlerel.dev728180.app950250;

/** Told which photo of the index was tapped. */
public interface PhotoClickListener {
    void openPhotoContent(int photoIndex);
}
