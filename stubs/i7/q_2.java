// Stand-in for the app's built-in copy of Gson's type helpers: hands on to Gson's $Gson$Types.
package i7;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class q_2 {

    public static Type m(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class M(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean B(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String o0(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
