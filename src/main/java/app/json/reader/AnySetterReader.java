/*
 * Reads one JSON property that has no dedicated reader and passes its name and decoded value to
 * the target's two-argument setter method.
 */
package app.json.reader;

import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.FieldReaderObject;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.function.BiConsumer;

/** fastjson2's any-setter reader: every property without its own reader goes to setter(name, value). */
public final class AnySetterReader extends FieldReaderObject {
    public AnySetterReader(String fieldName, Type fieldType, Class fieldClass, int ordinal, long features, String format,
            Locale locale, Object defaultValue, Method method, java.lang.reflect.Field field, BiConsumer function) {
        super(fieldName, fieldType, fieldClass, ordinal, features, format, locale, defaultValue, method, field, function);
    }

    @Override
    public void readFieldValue(JSONReader jsonReader, Object object) {
        // The name is taken before the value is read, while the reader still reports the current
        // property.
        String name = jsonReader.getFieldName();
        // Decodes the value as the declared field type, using the property name as its path and
        // this reader's feature flags.
        Object value = getObjectReader(jsonReader).readObject(jsonReader, fieldType, name, features);
        try {
            // Any failure from the setter, including reflection errors, is rethrown as a
            // JSONException with the cause kept.
            method.invoke(object, name, value);
        } catch (Exception e) {
            throw new JSONException("any set error", e);
        }
    }
}
