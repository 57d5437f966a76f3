/*
 * Empty class declaring no fields or methods.
 */
package app.domain.config;

public class Placeholder {

}
