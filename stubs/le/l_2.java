// Stand-in for the one-argument function type (Kotlin's Function1) that SqlDatabase.query's action is.
package le;

public interface l_2 {
    Object invoke(Object argument);
}
