package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Wraps a Type with its raw class. Two tokens are equal when $Gson$Types.equals matches their
 * types, whatever subclass each one is.
 */
public class TypeToken<T> {

    public final Type type;
    public final Class rawType;
    public final int hash;

    /**
     * Constructs a new type literal. Derives represented class from type
     * parameter.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    public TypeToken() {
        // This only succeeds inside a direct subclass whose superclass is parameterized with raw
        // type TypeToken. Every other case falls through to an exception below.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() == TypeToken.class) {
                // Only the first type argument is read.
                this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = $Gson$Types.getRawType(this.type);
                // All three fields are final, so the hash computed here never goes stale.
                this.hash = this.type.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: " +
                    "new TypeToken<...>() {}; " +
                    "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    /**
     * Creates a type token that wraps {@code type}.
     */
    public TypeToken(Type type) {
        // A null type fails here with NullPointerException before $Gson$Types.canonicalize sees it.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TypeToken)) return false;
        Type otherType = ((TypeToken) o).type;
        return $Gson$Types.equals(this.type, otherType);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
