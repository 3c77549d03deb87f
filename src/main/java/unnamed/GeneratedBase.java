/*
 * Underlies lite protobuf messages. Each subclass answers dynamicMethod, and a registry maps
 * message classes to their default instances. Parsing takes a fresh instance through
 * dynamicMethod(4) and fills its instance fields by reflection from a CodedInput. Nested messages
 * go through the same path after their class is initialized and looked up in the registry.
 * Repeated fields live in ProtoList values that are copied before they are appended to.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated lite protobuf messages. A message answers dynamicMethod by index (1
 * initialization check, 3 message info, 4 new instance, 5 new builder, 6 default instance).
 *
 * <p>The message info strings that give each field's number and type are empty in these copies,
 * so a parse takes the fields in the order they are declared: field number n goes to the n-th
 * declared field, not counting the has-bits fields (named bitField...). The has-bits are not set
 * by a parse.
 */
public abstract class GeneratedBase<M, B> {
    /**
     * registerDefaultInstance fills this map and readValue reads it for nested message types. A
     * second registration for the same class replaces the first.
     */
    private static final Map<Class<?>, GeneratedBase<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();
    /**
     * One list is shared by every empty repeated field, whatever its element type. mergeFrom never
     * appends to it directly, only to a mutableCopy of it.
     */
    private static final ProtoList<Object> EMPTY_LIST = new ProtoArrayList<>(Collections.emptyList(), false);

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static <T extends GeneratedBase<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** The message info of a message; its objects name the fields in order. */
    public static Object newMessageInfo(GeneratedBase<?, ?> defaultInstance, String info, Object[] objects) {
        // Ignores the instance and the info string and returns the objects array itself as the
        // message info.
        return objects;
    }

    @SuppressWarnings("unchecked")
    public final B createBuilder() {
        // Index 5 asks the subclass for a new builder. The cast is unchecked, so a wrong type
        // fails only where the result is used.
        return (B) dynamicMethod(5, null, null);
    }

    @SuppressWarnings("unchecked")
    public static <E> ProtoList<E> emptyProtobufList() {
        return (ProtoList<E>) EMPTY_LIST;
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        // Passes true where EMPTY_LIST was built with false. Both mergeFrom and copyOnWrite append
        // only to such copies.
        return new ProtoArrayList<>(list, true);
    }

    /** Adds every value to the list; a null value fails before the list is changed further. */
    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            if (value == null) {
                // Values before the null stay in the list, and the message gives the index the
                // null would have taken. For example, [a, null] added to an empty list reports
                // index 1.
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }

    public static <T> T parseFrom(T defaultInstance, ByteString data, ExtensionRegistryLite registry) {
        byte[] bytes = data.toByteArray();
        return parseFrom(defaultInstance, new CodedInput(bytes, 0, bytes.length), registry);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseFrom(T defaultInstance, CodedInput input, ExtensionRegistryLite registry) {
        // Index 4 yields a new message, so the default instance itself is never filled by a parse.
        GeneratedBase<?, ?> message = (GeneratedBase<?, ?>) ((GeneratedBase<?, ?>) defaultInstance).dynamicMethod(4, null, null);
        try {
            message.mergeFrom(input);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (T) message;
    }

    private void mergeFrom(CodedInput input) throws IllegalAccessException {
        List<Field> fields = new ArrayList<>();
        // Only the concrete class's own instance fields are counted, so field number 1 is the
        // first field kept after statics and has-bits are left out.
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("bitField")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        int tag;
        while ((tag = input.readTag()) != 0) {
            // The low three bits of a tag are the wire type and the rest is the field number. For
            // example, tag 26 (binary 11010) gives field 3 with wire type 2.
            int number = tag >>> 3;
            // Numbers past the known fields are skipped, which keeps the input aligned on the next
            // tag.
            if (number > fields.size()) {
                input.skipField(tag);
                continue;
            }
            Field field = fields.get(number - 1);
            if (ProtoList.class.isAssignableFrom(field.getType())) {
                if (!(field.getGenericType() instanceof ParameterizedType)) {
                    // a raw list does not say what its elements are
                    input.skipField(tag);
                    continue;
                }
                // Takes the element class from the field's generic type. For example,
                // ProtoList<Integer> gives Integer.
                Class<?> elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                @SuppressWarnings("unchecked")
                ProtoList<Object> list = mutableCopy((ProtoList<Object>) field.get(this));
                // Wire type 2 on a numeric or Boolean list means packed values. Strings, bytes and
                // messages with wire type 2 take the single-value branch instead.
                if ((tag & 7) == 2 && (Number.class.isAssignableFrom(elementType) || elementType == Boolean.class)) {
                    // a packed run of numbers
                    byte[] packed = input.readBytes();
                    CodedInput run = new CodedInput(packed, 0, packed.length);
                    // Packed elements carry no tags, so the wire type comes from the element type:
                    // Float is 5, Double is 1, and anything else is read as a varint.
                    int wireType = elementType == Float.class ? 5 : elementType == Double.class ? 1 : 0;
                    while (!run.isAtEnd()) {
                        list.add(readValue(elementType, wireType, run));
                    }
                } else {
                    list.add(readValue(elementType, tag & 7, input));
                }
                field.set(this, list);
            } else {
                // Each value read overwrites a singular field, nested messages included, so the
                // last one wins.
                field.set(this, readValue(field.getType(), tag & 7, input));
            }
        }
    }

    private static Object readValue(Class<?> type, int wireType, CodedInput input) {
        // Length-delimited values decode as UTF-8 for String, are copied for ByteString, and are
        // parsed as a nested message for any other type.
        if (wireType == 2) {
            byte[] bytes = input.readBytes();
            if (type == String.class) {
                return new String(bytes, StandardCharsets.UTF_8);
            }
            if (type == ByteString.class) {
                return ByteString.copyFrom(bytes);
            }
            try {
                // Forces the class to initialize, so any static registration it performs has run
                // before the lookup below.
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            GeneratedBase<?, ?> defaultInstance = DEFAULT_INSTANCES.get(type);
            if (defaultInstance == null) {
                throw new IllegalArgumentException("Protocol message had a length-delimited value for " + type);
            }
            // The nested parse uses an empty extension registry, not the caller's.
            return parseFrom(defaultInstance, new CodedInput(bytes, 0, bytes.length), ExtensionRegistryLite.empty());
        }
        // Reads the raw bits by wire type: a varint, or 8 or 4 little-endian bytes. -1 marks any
        // other wire type, which is rejected just below without consuming input.
        long raw = wireType == 0 ? input.readRawVarint64()
                : wireType == 1 ? input.readRawLittleEndian(8)
                : wireType == 5 ? input.readRawLittleEndian(4) : -1;
        if (wireType != 0 && wireType != 1 && wireType != 5) {
            throw new IllegalArgumentException("Protocol message tag had invalid wire type.");
        }
        if (type == int.class || type == Integer.class) {
            // Narrowing keeps the low 32 bits. For example, a varint of 2^32 + 5 becomes 5.
            return (int) raw;
        } else if (type == long.class || type == Long.class) {
            return raw;
        } else if (type == boolean.class || type == Boolean.class) {
            return raw != 0;
        } else if (type == float.class || type == Float.class) {
            // Reinterprets the low 32 bits as float bits. For example, raw 0x3F800000 gives 1.0f.
            return Float.intBitsToFloat((int) raw);
        } else if (type == double.class || type == Double.class) {
            return Double.longBitsToDouble(raw);
        }
        // Reached for a type such as String that arrives with a numeric wire type.
        throw new IllegalArgumentException("Protocol message had a number for " + type);
    }
}
