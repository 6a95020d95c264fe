/*
 * Checks that TypeToken captures a generic type argument through an anonymous subclass. It also
 * checks equality and hashing against a token built from a reflected Type, and the errors for a
 * raw, an indirect and a null type.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

public class TypeTokenTest {

    /**
     * A named subclass, extended again below to make an indirect subclass of TypeToken.
     */
    static class StringListToken extends TypeToken<List<String>> {
    }

    /**
     * Never assigned; it exists only so its declared generic type, List<String>, can be read by
     * reflection.
     */
    List<String> sample;

    @Test
    public void capturesTheTypeArgument() throws Exception {
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        Type listOfString = TypeTokenTest.class.getDeclaredField("sample").getGenericType();
        TypeToken wrapped = new TypeToken(listOfString);
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // A token built from reflection and one from an anonymous subclass must be equal and hash
        // alike for the same type.
        assertEquals(wrapped, token);
        assertEquals(wrapped.hashCode(), token.hashCode());
    }

    @Test
    public void rejectsRawIndirectAndNull() {
        // Raw: the anonymous subclass gives TypeToken no type argument.
        IllegalStateException raw = assertThrows(IllegalStateException.class, () -> new TypeToken() {});
        assertTrue(raw.getMessage().startsWith("TypeToken must be created with a type argument"));
        // new StringListToken() {} reaches TypeToken through StringListToken, which is rejected.
        IllegalStateException indirect = assertThrows(IllegalStateException.class, () -> new StringListToken() {});
        assertEquals("Must only create direct subclasses of TypeToken", indirect.getMessage());
        assertThrows(NullPointerException.class, () -> new TypeToken((Type) null));
    }
}
