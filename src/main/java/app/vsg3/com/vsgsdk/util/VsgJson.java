/*
 * Serialises a bean's public instance fields to a JSON string by reflection. A field that cannot
 * be read or stored is skipped after its stack trace is printed.
 */
package app.vsg3.com.vsgsdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class VsgJson {

    /**
     * 把 bean 的 public 字段转成 JSON 字符串，值为 null 的字段不输出
     */
    public static String jsonToString(Object bean) {
        JSONObject json = new JSONObject();
        // getFields includes inherited public fields in no fixed order; static and synthetic ones
        // are skipped. For example, public a = "x" and public b = null give {"a":"x"}.
        for (Field field : bean.getClass().getFields()) {
            int mod = field.getModifiers();
            if (field.isSynthetic() || Modifier.isStatic(mod)) {
                continue;
            }
            try {
                field.setAccessible(true); // 私有内部类的 public 字段也要能读
                json.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
