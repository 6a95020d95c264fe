// Stand-in for the continuation that a suspending call (Kotlin's Continuation) receives.
package de;

public interface d_2 {
}
