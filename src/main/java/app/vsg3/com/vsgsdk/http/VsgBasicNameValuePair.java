/*
 * Immutable name and value for one form field. VsgHttp URL-encodes both parts, while toString
 * joins them raw as name=value.
 */
package app.vsg3.com.vsgsdk.http;

//表单字段
public class VsgBasicNameValuePair {
    private final String name;
    private final String value;

    public VsgBasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
