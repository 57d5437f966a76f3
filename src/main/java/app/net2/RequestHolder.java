/*
 * Declares an empty class with no fields or methods.
 */
package app.net2;

public class RequestHolder {
}
