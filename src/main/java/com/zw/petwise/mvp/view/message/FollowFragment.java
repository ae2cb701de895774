/*
 * Shows the followed users by handing the shared relationship screen the follow type.
 */
package com.zw.petwise.mvp.view.message;

/**
 * 关注界面
 *
 */
public class FollowFragment extends UserRelationshipFragment {
  @Override
  protected int getRelationshipType() {
    return IS_FOLLOW_TYPE;
  }
}
