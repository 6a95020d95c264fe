// Stand-in for the speed test library's socket type.
package xb;

public interface c_2 {
}
