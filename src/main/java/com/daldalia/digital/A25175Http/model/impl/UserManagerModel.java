/*
 * Fetches the current user's permission strings and the user list through a lazily created
 * singleton. It holds a UserTask proxy and passes each resulting call, with the observer, to
 * HttpManager.commonBindObserver.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.UserModel;
import com.daldalia.digital.A25175Http.task.UserTask;

import java.util.List;

/**
 * 用户管理
 *
 */
public class UserManagerModel implements UserModel {

   private static volatile UserManagerModel instance;
   private UserTask task;

   private UserManagerModel() {
      task = HttpManager.getService(UserTask.class);
   }

   /**
    * Double-checked locking on a volatile field, so construction happens at most once.
    */
   public static final UserManagerModel getInstance() {
      if (instance == null) {
         synchronized (UserManagerModel.class) {
            if (instance == null) {
               instance = new UserManagerModel();
            }
         }
      }
      return instance;
   }

   /**
    * 用户权限集合-列表
    * @param token
    * @param observer
    */
   @Override
   public void getPermissionsByUser(String token,
                                    BaseHttpObserver<List<String>> observer) {
      // The token alone identifies the user; the result is a list of permission strings.
      HttpManager.commonBindObserver(task.getPermissionsByUser(token), observer);
   }

   /**
    * 用户-列表
    * @param token
    * @param observer
    */
   @Override
   public void getlist(String token,
                       BaseHttpObserver<List<UserListBean>> observer){
      // Takes the token only and applies no filter or paging.
      HttpManager.commonBindObserver(task.getlist(token), observer);
   }
}
