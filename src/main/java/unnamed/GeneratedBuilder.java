package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the builders of the lite protobuf messages. A builder changes its own instance; after
 * build() that instance is shared with the built message, so the next change copies it first.
 */
public abstract class GeneratedBuilder<M, B> implements ProtoMessageOrBuilder {
    protected final M defaultInstance;
    protected M instance;
    protected boolean isBuilt;

    protected GeneratedBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = newInstance();
        this.isBuilt = false;
    }

    @SuppressWarnings("unchecked")
    private M newInstance() {
        return (M) ((GeneratedBase<?, ?>) defaultInstance).dynamicMethod(4, null, null);
    }

    /** Replaces the instance with a copy, so the built message stays as it was. */
    protected final void copyOnWrite() {
        M copy = newInstance();
        Class<?> type = instance.getClass();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    Object value = field.get(instance);
                    field.set(copy, value instanceof ProtoList ? GeneratedBase.mutableCopy((ProtoList<?>) value) : value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        instance = copy;
    }

    public final M build() {
        isBuilt = true;
        return instance;
    }
}
