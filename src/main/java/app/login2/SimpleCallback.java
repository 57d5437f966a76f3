/*
 * Single-method callback whose onFinished takes no arguments and returns nothing.
 */
package app.login2;

public interface SimpleCallback {
    public void onFinished();
}
