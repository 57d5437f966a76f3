/*
 * Read-only pair of a string name and its string value.
 */
package app.domain.config;

public interface NameValuePair {
    /**
     * 获取当前名称
     */
    String getName();

    /**
     * 获取当前名称对应的值
     */
    String getValue();
}
