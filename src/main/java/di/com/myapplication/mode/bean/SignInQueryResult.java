/*
 * Holds whether the user has signed in, as a boolean that defaults to false when unset.
 */
package di.com.myapplication.mode.bean;

import java.io.Serializable;

public class SignInQueryResult implements Serializable {
    /*"isSignIn": "false"*/
    private boolean isSignIn;

    public boolean isIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(boolean isSignIn) {
        this.isSignIn = isSignIn;
    }
}
