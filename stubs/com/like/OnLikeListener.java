/*
 * Stand-in written for this project. Replaces the like-button library's listener.
 * Told when a tap turns the button on (liked) or off (unLiked).
 */
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
