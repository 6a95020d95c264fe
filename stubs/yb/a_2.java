// Stand-in for the speed test library's error kinds.
package yb;

public enum a_2 {
    CONNECTION_ERROR,
    SOCKET_TIMEOUT,
    INVALID_HTTP_RESPONSE
}
