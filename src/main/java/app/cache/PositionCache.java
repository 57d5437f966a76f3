/*
 * Contract for values stored and looked up by int position.
 */
package app.cache;

public interface PositionCache<T> {
    void clear();
    T get(int position);
    void put(int position, T data);
    void remove(int position);
}
