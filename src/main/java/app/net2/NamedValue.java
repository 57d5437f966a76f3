/*
 * Exposes one name and its value, both as strings.
 */
package app.net2;

public interface NamedValue {
    String getName();
    String getValue();
}
