/*
 * Exposes two fastjson2 field-reader helpers as plain static calls. The first hands every argument
 * straight to the library's shared creator instance to build a reader that fills the field through
 * a method. The second returns the reader named in the field info, or null.
 */
package app.json.reader;

import com.alibaba.fastjson2.codec.FieldInfo;
import com.alibaba.fastjson2.reader.FieldReader;
import com.alibaba.fastjson2.reader.ObjectReader;
import com.alibaba.fastjson2.reader.ObjectReaderCreator;
import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.function.BiConsumer;

/** fastjson2's field-reader factory (ObjectReaderCreator) as statics. */
public final class ReaderCreator {
    // A reader that fills the field through the method.
    public static FieldReader createFieldReaderMethod(Class objectClass, Type objectType, String fieldName, int ordinal, long features,
            String format, Locale locale, Object defaultValue, Type fieldType, Class fieldClass, Method method,
            ObjectReader initReader, String schema, BiConsumer handler) {
        // Uses the shared INSTANCE, so every reader built here comes from the default creator with
        // its default settings.
        return ObjectReaderCreator.INSTANCE.createFieldReaderMethod(objectClass, objectType, fieldName, ordinal, features, format,
                locale, defaultValue, fieldType, fieldClass, method, initReader, schema, handler);
    }

    // The reader the field's annotation names (readUsing), or null for the type's default reader.
    public static ObjectReader getInitReader(ObjectReaderProvider provider, Class fieldClass, FieldInfo fieldInfo) {
        return fieldInfo.getInitReader();
    }
}
