/*
 * Holds a user's id, names and email; getObject lazily creates one shared instance, which each
 * sign-in helper fills in place.
 */
package com.privenex.spintoearn.model;

public class UserBean {
    private static UserBean userBean;
    public String uniqueId;
    public String userName;
    public String lastName;
    public String emailId;

    /**
     * the user that a sign-in fills
     */
    public static UserBean getObject() {
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }
}
