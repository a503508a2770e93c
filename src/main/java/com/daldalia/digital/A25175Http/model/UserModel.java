/*
 * Declares token-based user lookups, the user list and the user's permission strings, each
 * delivered through a BaseHttpObserver.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface UserModel {


    /**
     * Only the token selects the result, with no paging or filters.
     */
    void getlist(String token, BaseHttpObserver<List<UserListBean>> observer);

    /**
     * 用户拥有的权限
     */
    void getPermissionsByUser(String token, BaseHttpObserver<List<String>> observer);
}
